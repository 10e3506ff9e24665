// Stand-in for the Spigot API (no registry serves it): an entity catching fire.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityCombustEvent extends EntityEvent {
    public EntityCombustEvent(Entity entity, float duration) { super(entity); }
}
