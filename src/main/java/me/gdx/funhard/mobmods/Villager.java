/*
 * Triples the ingredient amounts of merchant trades, capped at 64 per stack, when a merchant
 * inventory is opened. The "tripled_trades" tag on the merchant entity stores how many leading
 * recipes are already tripled. Only recipes past that count are changed, so reopening does not
 * multiply them again, and recipes added later still get tripled.
 */
package me.gdx.funhard.mobmods;

import java.util.List;

import me.gdx.funhard.auxiliary.Tags;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Merchant;
import org.bukkit.inventory.MerchantRecipe;

public class Villager implements Listener {

    @EventHandler
    public static void onInvOpen(InventoryOpenEvent e){
        if(e.getInventory().getType() != InventoryType.MERCHANT) return;
        Merchant m = (Merchant) e.getInventory().getHolder();
        List<MerchantRecipe> recipes = m.getRecipes();
        // Clamped to [0, size] so that subList stays valid. With a tag of 3 and 5 recipes, recipes
        // 3 and 4 are tripled. With a tag of 7 and 5 recipes, nothing is.
        int tripled = Math.min(recipes.size(), Math.max(0, Tags.get((Entity) m, "tripled_trades")));
        for(MerchantRecipe recipe : recipes.subList(tripled, recipes.size())){
            List<ItemStack> ingredients = recipe.getIngredients();
            for(ItemStack in : ingredients){
                // For example, 30 becomes 90, which is capped to 64.
                in.setAmount(Math.min(64, in.getAmount() * 3));
            }
            recipe.setIngredients(ingredients);
        }
        Bukkit.getLogger().info("Opened an inventory");
        m.setRecipes(recipes);
        // Stores the full count, so that every current recipe counts as done next time.
        Tags.tag((Entity) m, "tripled_trades", recipes.size());
    }
}
