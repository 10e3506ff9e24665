// Stand-in for the Spigot API (no registry serves it): an arrow, with the effects it carries.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.potion.PotionEffect;

public class Arrow extends Projectile {
    private final List<PotionEffect> effects = new ArrayList<>();

    public boolean addCustomEffect(PotionEffect effect, boolean overwrite) { return effects.add(effect); }
    public List<PotionEffect> getCustomEffects() { return new ArrayList<>(effects); }
}
