/*
 * Defines a nautilus-shell "Splint" item and its string-stick-string recipe, plus two listeners
 * built around the player tag needs_splint. While a player has that tag, right-clicking a splint
 * uses one up, removes slowness and clears the tag. Until then, drinking milk still clears their
 * other effects but leaves slowness in place.
 */
package me.gdx.funhard.recipes;

import java.util.ArrayList;
import java.util.List;

import me.gdx.funhard.auxiliary.Tags;
import me.gdx.funhard.auxiliary.Thought;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.components.CustomModelDataComponent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Splint implements Listener {

    public static void create() {
        ItemStack splint = new ItemStack(Material.NAUTILUS_SHELL);
        ItemMeta meta = splint.getItemMeta();
        assert meta != null;
        meta.setDisplayName(ChatColor.RESET + "Splint");
        List<String> lore = new ArrayList<>();
        lore.add(ChatColor.WHITE + "Right-Click to use!" + ChatColor.RESET);
        meta.setLore(lore);
        CustomModelDataComponent mdc = meta.getCustomModelDataComponent();
        // The existing model strings are copied into a mutable list so "splint" is added to them
        // rather than replacing them.
        ArrayList<String> str = new ArrayList<>(mdc.getStrings());
        str.add("splint");
        mdc.setStrings(str);
        meta.setCustomModelDataComponent(mdc);
        splint.setItemMeta(meta);
        Tags.tag(splint, "is_splint", 1);
        // The fh_item tag is what makes NoCraft clear the result when a splint is placed in a
        // crafting grid.
        Tags.tag(splint, "fh_item", 1); // no crafting
        ShapedRecipe recipe = new ShapedRecipe(Tags.key("fh_splint"), splint);
        // Only the middle row holds ingredients: string, stick, string.
        recipe.shape("   ", "sSs", "   ");
        recipe.setIngredient('s', Material.STRING);
        recipe.setIngredient('S', Material.STICK);
        Bukkit.addRecipe(recipe);
    }


    @EventHandler
    public static void onRC(PlayerInteractEvent e) {
        // getItem is null for an empty hand, so only right-clicks made while holding something go
        // on to the splint check.
        if((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) && e.getItem() != null) {
            if(Tags.has(e.getItem(), "is_splint")) {
                Player p = e.getPlayer();
                if(Tags.has(p, "needs_splint")) {
                    // The stack is read from the hand that triggered the event, so a splint in the
                    // off hand is used up from there; a stack of 3 drops to 2.
                    p.getInventory().getItem(e.getHand()).setAmount(e.getItem().getAmount()-1);
                    // This removes all slowness, whatever caused it.
                    p.removePotionEffect(PotionEffectType.SLOWNESS);
                    p.playSound(p.getLocation(), Sound.ITEM_ARMOR_EQUIP_LEATHER, 1, 1);
                    p.playSound(p.getLocation(), Sound.BLOCK_WOOD_PLACE, 0.8f, 1.2f);
                    Tags.untag(p, "needs_splint");
                    Thought.think(p, "That feels better.");
                }else {
                    Thought.think(p, "I don't need this right now.");
                }
            }
        }
    }


    @EventHandler
    public static void onMilk(PlayerItemConsumeEvent e) {
        if(e.getItem().getType() == Material.MILK_BUCKET && Tags.has(e.getPlayer(), "needs_splint")) {
            // Cancelling stops milk's normal clear-all; setting the item in use to zero still uses
            // up the milk.
            e.setCancelled(true);
            Player p = e.getPlayer();
            p.getItemInUse().setAmount(0);
            // Every effect except slowness is removed, so the milk works as usual but the slowness
            // stays until a splint is used.
            for(PotionEffect pe : p.getActivePotionEffects()) {
                if(pe.getType() != PotionEffectType.SLOWNESS)
                    p.removePotionEffect(pe.getType());
            }
            Thought.think(p, "I should really get a splint for my leg...");
        }
    }

}
