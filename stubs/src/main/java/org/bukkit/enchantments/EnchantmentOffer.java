// Stand-in for the Spigot API (no registry serves it): one offer of an enchanting table.
package org.bukkit.enchantments;

public class EnchantmentOffer {
    private final Enchantment enchantment;
    private final int level;
    private int cost;

    public EnchantmentOffer(Enchantment enchantment, int level, int cost) {
        this.enchantment = enchantment;
        this.level = level;
        this.cost = cost;
    }

    public Enchantment getEnchantment() { return enchantment; }
    public int getEnchantmentLevel() { return level; }
    public int getCost() { return cost; }
    public void setCost(int cost) { this.cost = cost; }
}
