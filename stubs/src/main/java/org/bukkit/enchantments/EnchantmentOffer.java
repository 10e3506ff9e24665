// Stand-in for the Spigot API (no registry serves it): one offer of an enchanting table.
package org.bukkit.enchantments;

public class EnchantmentOffer {
    private int cost;

    public EnchantmentOffer(Enchantment enchantment, int level, int cost) { this.cost = cost; }

    public int getCost() { return cost; }
    public void setCost(int cost) { this.cost = cost; }
}
