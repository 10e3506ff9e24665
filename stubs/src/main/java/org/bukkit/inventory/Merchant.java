// Stand-in for the Spigot API (no registry serves it): someone who trades.
package org.bukkit.inventory;

import java.util.List;

public interface Merchant extends InventoryHolder {
    List<MerchantRecipe> getRecipes();

    void setRecipes(List<MerchantRecipe> recipes);
}
