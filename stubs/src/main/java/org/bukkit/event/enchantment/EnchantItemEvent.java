// Stand-in for the Spigot API (no registry serves it): an item being enchanted at a table.
package org.bukkit.event.enchantment;

import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.Event;

public class EnchantItemEvent extends Event {
    private final int level;
    private final Map<Enchantment, Integer> enchants;

    public EnchantItemEvent(int level, Map<Enchantment, Integer> enchants) {
        this.level = level;
        this.enchants = enchants;
    }

    public int getExpLevelCost() { return level; }
    public Map<Enchantment, Integer> getEnchantsToAdd() { return enchants; }
}
