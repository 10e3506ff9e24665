// Stand-in for the Spigot API (no registry serves it): a creeper.
package org.bukkit.entity;

public class Creeper extends LivingEntity {
    private boolean powered;

    public boolean isPowered() { return powered; }
    public void setPowered(boolean powered) { this.powered = powered; }
}
