/*
 * Makes a totem of undying held in either hand undo the damage it would have let through. On
 * damage, the player's effects and health are saved. One tick later, if a totem is still held, the
 * saved effects are stripped and a huge instant-damage effect is applied. A tick after that, all
 * effects are cleared, the saved ones are re-added and health is reset. Totems that are picked up
 * get a new display name.
 */
package me.gdx.funhard.miscellaneous;

import java.util.ArrayList;
import java.util.List;

import me.gdx.funhard.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class TotemOfUndamaging implements Listener {
    @EventHandler
    public static void onDamage(EntityDamageEvent e){
        if(!(e.getEntity() instanceof Player)) return;
        Player p = (Player) e.getEntity();
        if(p.getInventory().getItemInMainHand().getType() != Material.TOTEM_OF_UNDYING && p.getInventory().getItemInOffHand().getType() != Material.TOTEM_OF_UNDYING) return;

        // The snapshot is taken inside the event, before the damage reduces health, so it holds
        // the pre-hit state.
        List<PotionEffect> curr_effects = new ArrayList<>(p.getActivePotionEffects());
        double health = p.getHealth();

        Bukkit.getScheduler().scheduleSyncDelayedTask(Main.get_instance(), () -> {
            // The totem is checked again because it may have been used up or moved during the
            // tick.
            if(p.getInventory().getItemInMainHand().getType() == Material.TOTEM_OF_UNDYING || p.getInventory().getItemInOffHand().getType() == Material.TOTEM_OF_UNDYING){
                for(PotionEffect pe : curr_effects)
                    p.removePotionEffect(pe.getType());
                // Amplifier 100 makes this hit far larger than any normal health pool.
                p.addPotionEffect(new PotionEffect(PotionEffectType.INSTANT_DAMAGE, 1, 100, true, false, false));
                // This runs one more tick later so the instant damage has already applied before
                // effects and health are rebuilt from the snapshot.
                Bukkit.getScheduler().scheduleSyncDelayedTask(Main.get_instance(), () -> {
                    for(PotionEffect pe : p.getActivePotionEffects())
                        p.removePotionEffect(pe.getType());
                    for(PotionEffect pe : curr_effects)
                        p.addPotionEffect(pe);
                    p.setHealth(health);
                }, 1);
            }
        }, 1);
    }

    @EventHandler
    public static void onPickup(EntityPickupItemEvent e){
        // Every totem stack picked up by any entity, not just players, gets this name.
        if(e.getItem().getItemStack().getType() == Material.TOTEM_OF_UNDYING){
            ItemStack i = e.getItem().getItemStack();
            ItemMeta m = i.getItemMeta();
            m.setDisplayName("Totem of Undamaging");
            i.setItemMeta(m);
        }
    }
}
