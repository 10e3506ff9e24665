/*
 * When a player hits an adult zombie, there is a 5% chance that two baby zombies spawn at its
 * location.
 */
package me.gdx.funhard.mobmods;

import java.util.Random;

import org.bukkit.World;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Zombie implements Listener {

    @EventHandler
    public static void onHit(EntityDamageByEntityEvent e) {
        if(e.getEntity().getType() == EntityType.ZOMBIE) {
            Ageable zom = (Ageable) e.getEntity();
            if (zom.isAdult()) {
                if (e.getDamager().getType() == EntityType.PLAYER)
                    if (new Random().nextDouble() <= 0.05) {
                        for (int i = 0; i < 2; i++) {
                            World w = zom.getWorld();
                            Ageable ent = w.spawn(zom.getLocation(), org.bukkit.entity.Zombie.class);
                            // Each spawned zombie is made a baby right after it appears.
                            ent.setBaby();
                        }
                    }
            }
        }


    }

}
