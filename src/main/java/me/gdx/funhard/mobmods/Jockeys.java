/*
 * Zombies, spiders, creepers and endermen that spawn at or above the highest block of their column
 * get a chance to carry a skeleton rider. The odds are higher during a blood night.
 */
package me.gdx.funhard.mobmods;

import java.util.Random;

import me.gdx.funhard.miscellaneous.BloodMoon;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntitySpawnEvent;

public class Jockeys implements Listener {
    private static final EntityType[] allowed = {
        EntityType.ZOMBIE, EntityType.SPIDER, EntityType.CREEPER, EntityType.ENDERMAN
    };
    @EventHandler
    public static void onSpawn(EntitySpawnEvent e){
        // Mobs spawning below the highest non-empty block, such as in caves or under roofs, are
        // skipped.
        if(e.getLocation().getY() < e.getLocation().getWorld().getHighestBlockYAt(e.getLocation()))
            return;
        for(EntityType t : allowed){
            // The chance is 30% on a blood night, otherwise 10%. A fresh roll is made for each
            // listed type, but only the type matching the entity can pass, so at most one skeleton
            // is added.
            if((new Random()).nextDouble() <= (BloodMoon.is_blood_night ? 0.3 : 0.1) && e.getEntityType() == t){
                Location loc = e.getLocation();
                Entity skel = loc.getWorld().spawnEntity(loc, EntityType.SKELETON);
                e.getEntity().addPassenger(skel);
            }
        }
    }
}
