// Stand-in for the Spigot API (no registry serves it): what caused some damage.
package org.bukkit.damage;

import org.bukkit.entity.Entity;

public class DamageSource {
    private final Entity causingEntity;

    public DamageSource(Entity causingEntity) { this.causingEntity = causingEntity; }

    public Entity getCausingEntity() { return causingEntity; }
}
