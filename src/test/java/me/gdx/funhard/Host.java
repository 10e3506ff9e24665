/*
 * Shared test setup: each instance makes a Server with one normal world named "world", clears the
 * blood-moon flag, loads and enables the plugin and then joins "steve". Tests send events through
 * fire, advance time with ticks, spawn at a fixed point and read results with all and thought.
 */
package me.gdx.funhard;

import java.util.List;

import me.gdx.funhard.miscellaneous.BloodMoon;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;

/** Boots a stand-in server with "world", loads FunHard through plugin.yml and joins one player. */
public final class Host
{
    public final Server server = new Server();
    public final World world = server.createWorld("world", World.Environment.NORMAL);
    public final Player player;

    public Host() throws Exception
    {
        // is_blood_night is static, so a value set by an earlier test in the same JVM would carry
        // over without this reset.
        BloodMoon.is_blood_night = false;
        final PluginManager pm = server.getPluginManager();
        pm.enablePlugin(pm.loadPlugin());
        // The player joins only after the plugin is enabled, so messages the plugin sends on join,
        // such as the /fhelp hint, reach this player.
        player = server.join("steve");
    }

    public void fire(Event e)
    {
        server.getPluginManager().callEvent(e);
    }

    public void ticks(int n)
    {
        // Each call to server.tick is one game tick, so ticks(20) is one second of game time.
        for (int i = 0; i < n; i++) server.tick();
    }

    public Location at(double x, double y, double z)
    {
        return new Location(world, x, y, z);
    }

    public Entity spawn(EntityType type)
    {
        // Every spawn lands at 0, 64, 0 in "world", so tests that need distance move one of the
        // entities afterwards.
        return world.spawnEntity(at(0, 64, 0), type);
    }

    /** The entities of this type in "world", in spawn order. */
    public List<Entity> all(EntityType type)
    {
        return world.getEntities().stream().filter(e -> e.getType() == type).toList();
    }

    public boolean thought(Player p, String line)
    {
        // Suffix matching lets a message match even with formatting codes or other text before it.
        return p.getMessages().stream().anyMatch(m -> m.endsWith(line));
    }
}
