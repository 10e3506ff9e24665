/*
 * On arrival in the Nether, strips cold or liquid items from the player's inventory: potions other
 * than fire resistance turn into glass bottles, ice stacks vanish, and water or milk buckets are
 * emptied. A fire-extinguish sound plays once if anything changed.
 */
package me.gdx.funhard.blockmods;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionType;

public class NetherMelting implements Listener
{
    @EventHandler
    public static void onDimensionChange(PlayerChangedWorldEvent e)
    {
        // The event fires after the move, so the player's current world is the destination.
        if(e.getPlayer().getWorld().getEnvironment() == World.Environment.NETHER)
        {
            boolean changed = false;

            for(ItemStack i: e.getPlayer().getInventory())
            {
                if(i == null)
                    continue;

                // mat is read once before any setType, so later checks test the original item
                // type.
                Material mat = i.getType();

                if(mat == Material.POTION || mat == Material.SPLASH_POTION || mat == Material.LINGERING_POTION)
                {
                    // The cast holds because only the three potion materials reach here; both fire
                    // resistance variants are kept.
                    if(((PotionMeta)i.getItemMeta()).getBasePotionType() == PotionType.FIRE_RESISTANCE)
                        continue;
                    if(((PotionMeta)i.getItemMeta()).getBasePotionType() == PotionType.LONG_FIRE_RESISTANCE)
                        continue;

                    i.setType(Material.GLASS_BOTTLE);
                    changed = true;
                }

                if(mat == Material.ICE || mat == Material.BLUE_ICE || mat == Material.PACKED_ICE)
                {
                    // Amount 0 empties the stack.
                    i.setAmount(0);
                    changed = true;
                }

                if(mat == Material.WATER_BUCKET || mat == Material.MILK_BUCKET)
                {
                    i.setType(Material.BUCKET);
                    changed = true;
                }
            }

            if(changed)
                e.getPlayer().getWorld().playSound(e.getPlayer().getLocation(), Sound.BLOCK_FIRE_EXTINGUISH, 1f, 1f);
        }
    }
}
