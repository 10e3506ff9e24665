/*
 * Replaces every vex spawn with a vindicator at the same location, whatever spawned the vex.
 */
package me.gdx.funhard.mobmods;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Vindicator;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntitySpawnEvent;

public class Evoker implements Listener {
    @EventHandler
    public static void onVexSpawn(EntitySpawnEvent e){
        if(e.getEntityType() != EntityType.VEX) return;
        World w = e.getEntity().getWorld();
        Location l = e.getLocation();
        w.spawn(l, Vindicator.class);
        // Cancelling stops the vex itself; the vindicator was already spawned through its own
        // call.
        e.setCancelled(true);
    }
}
