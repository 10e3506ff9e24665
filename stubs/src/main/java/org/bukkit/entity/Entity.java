// Stand-in for the Spigot API (no registry serves it): an entity: where it is, how it moves, what it carries and what is stored on it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.util.Vector;

public class Entity implements CommandSender {
    private static int lastId;

    private final int id = ++lastId;
    private final UUID uuid = UUID.randomUUID();
    private final List<Entity> passengers = new ArrayList<>();
    private final PersistentDataContainer data = new PersistentDataContainer();
    private EntityType type;
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private String name;
    private int fireTicks = -20;
    protected boolean dead;

    public int getEntityId() { return id; }
    public UUID getUniqueId() { return uuid; }
    public EntityType getType() { return type; }
    public void setType(EntityType type) { this.type = type; }
    public World getWorld() { return location.getWorld(); }
    public Location getLocation() { return location.clone(); }

    /**
     * Spigot refuses to teleport an entity that has passengers or was removed and returns false,
     * but this stub always moves it and returns true.
     */
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    public Vector getVelocity() { return velocity.clone(); }
    public void setVelocity(Vector velocity) { this.velocity = velocity.clone(); }
    public boolean addPassenger(Entity passenger) { return passengers.add(passenger); }
    public List<Entity> getPassengers() { return new ArrayList<>(passengers); }
    public PersistentDataContainer getPersistentDataContainer() { return data; }
    public int getFireTicks() { return fireTicks; }
    public void setFireTicks(int ticks) { fireTicks = ticks; }
    public boolean isDead() { return dead; }

    @Override
    public String getName() { return name != null ? name : type.name().toLowerCase(Locale.ROOT); }
    public void setName(String name) { this.name = name; }

    @Override
    public void sendMessage(String message) {}
}
