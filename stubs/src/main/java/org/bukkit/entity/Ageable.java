// Stand-in for the Spigot API (no registry serves it): a mob that can be a baby.
package org.bukkit.entity;

public class Ageable extends LivingEntity {
    private boolean adult = true;

    public boolean isAdult() { return adult; }
    public void setBaby() { adult = false; }
}
