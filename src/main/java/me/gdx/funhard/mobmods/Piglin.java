/*
 * Makes every piglin barter yield a single gold nugget by emptying the outcome list and adding one
 * nugget.
 */
package me.gdx.funhard.mobmods;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PiglinBarterEvent;
import org.bukkit.inventory.ItemStack;

public class Piglin implements Listener {
    @EventHandler
    public static void onTrade(PiglinBarterEvent e){
        e.getOutcome().clear();
        e.getOutcome().add(new ItemStack(Material.GOLD_NUGGET));
    }

}
