// Stand-in for the Spigot API (no registry serves it): a potion effect.
package org.bukkit.potion;

import java.io.Serializable;

public class PotionEffect implements Serializable {
    private final PotionEffectType type;
    private final int duration;
    private final int amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) { this(type, duration, amplifier, true, true, true); }

    /**
     * Ambient, particles and icon are discarded here, unlike Spigot, which stores them.
     */
    public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles, boolean icon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public PotionEffectType getType() { return type; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
}
