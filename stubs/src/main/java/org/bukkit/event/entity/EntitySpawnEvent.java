// Stand-in for the Spigot API (no registry serves it): an entity coming into a world.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

public class EntitySpawnEvent extends EntityEvent {
    public EntitySpawnEvent(Entity entity) { super(entity); }

    public Location getLocation() { return entity.getLocation(); }
}
