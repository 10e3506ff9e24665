/*
 * When a shulker bullet hits a player, replaces its levitation with a stronger, shorter one.
 */
package me.gdx.funhard.mobmods;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Shulker implements Listener {
    @EventHandler
    public static void onHit(EntityDamageByEntityEvent e){
        if(!(e.getEntity() instanceof Player p)) return;
        if(e.getDamager().getType() != EntityType.SHULKER_BULLET) return;
        // Removing first lets the new effect replace any levitation already present instead of
        // being blocked by it; the new one lasts 40 ticks at amplifier 3 (level IV).
        p.removePotionEffect(PotionEffectType.LEVITATION);
        p.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 40, 3, false, true, true));
    }

}
