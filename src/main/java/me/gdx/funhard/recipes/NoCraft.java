/*
 * Blocks crafting whenever any grid slot holds an item tagged fh_item, so tagged custom items
 * can't be used as ingredients.
 */
package me.gdx.funhard.recipes;

import me.gdx.funhard.auxiliary.Tags;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.ItemStack;

public class NoCraft implements Listener {

    @EventHandler
    public static void onCraft(PrepareItemCraftEvent e) {
        for(ItemStack item : e.getInventory().getMatrix()) {
            // Empty grid cells come back null; one tagged item anywhere is enough to clear the
            // result.
            if(item != null && Tags.has(item, "fh_item"))
                e.getInventory().setResult(null);
        }
    }

}
