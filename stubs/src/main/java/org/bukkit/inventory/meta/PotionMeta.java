// Stand-in for the Spigot API (no registry serves it): a potion's base type and custom effects.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionType;

public class PotionMeta extends ItemMeta {
    private PotionType baseType = PotionType.WATER;
    private List<PotionEffect> effects = new ArrayList<>();

    public PotionType getBasePotionType() { return baseType; }
    public void setBasePotionType(PotionType type) { baseType = type; }
    public List<PotionEffect> getCustomEffects() { return new ArrayList<>(effects); }
    public boolean clearCustomEffects() { return effects.removeIf(e -> true); }

    /**
     * A replaced effect moves to the end here, unlike Spigot, which keeps its place.
     */
    public boolean addCustomEffect(PotionEffect effect, boolean overwrite) {
        if (!overwrite && effects.stream().anyMatch(e -> e.getType() == effect.getType())) return false;
        effects.removeIf(e -> e.getType() == effect.getType());
        return effects.add(effect);
    }

    @Override
    public PotionMeta clone() {
        PotionMeta copy = (PotionMeta) super.clone();
        copy.effects = new ArrayList<>(effects);
        return copy;
    }
}
