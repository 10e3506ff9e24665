// Stand-in for the Spigot API (no registry serves it): one trade: the items asked for and the item given.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class MerchantRecipe implements Recipe {
    private final ItemStack result;
    private List<ItemStack> ingredients = new ArrayList<>();

    public MerchantRecipe(ItemStack result) { this.result = result; }

    @Override
    public ItemStack getResult() { return result.clone(); }
    /**
     * Copies the list but shares the items, unlike Spigot, which clones each ingredient.
     */
    public List<ItemStack> getIngredients() { return new ArrayList<>(ingredients); }
    public void setIngredients(List<ItemStack> ingredients) { this.ingredients = new ArrayList<>(ingredients); }
}
