// Stand-in for the Spigot API (no registry serves it): a villager, who trades.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.Merchant;
import org.bukkit.inventory.MerchantRecipe;

public class Villager extends LivingEntity implements Merchant {
    /**
     * Here a villager's inventory is a 3-slot MERCHANT one, whereas in the game a villager carries
     * 8 slots of its own.
     */
    private final Inventory inventory = new Inventory(this, InventoryType.MERCHANT, 3);
    private List<MerchantRecipe> recipes = new ArrayList<>();

    @Override
    public Inventory getInventory() { return inventory; }
    @Override
    public List<MerchantRecipe> getRecipes() { return new ArrayList<>(recipes); }
    @Override
    public void setRecipes(List<MerchantRecipe> recipes) { this.recipes = new ArrayList<>(recipes); }
}
