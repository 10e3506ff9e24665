/*
 * Listens for entity-on-entity damage and, when the damager is a creaking, replaces the event's
 * damage with a fixed 100000.
 */
package me.gdx.funhard.mobdamage;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Damage implements Listener {
    @EventHandler
    public static void onDamage(EntityDamageByEntityEvent e){
        Entity damager = e.getDamager();
        if(damager.getType() == EntityType.CREAKING)
            e.setDamage(100000);

    }
}
