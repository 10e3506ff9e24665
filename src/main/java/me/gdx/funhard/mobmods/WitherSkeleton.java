/*
 * When a wither skeleton starts targeting a player, it fires one wither skull from its eyes
 * straight at the player's eyes. A tag on the skeleton, keyed by the player's name, limits this to
 * one skull per skeleton per player.
 */
package me.gdx.funhard.mobmods;

import me.gdx.funhard.auxiliary.Tags;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.WitherSkull;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.util.Vector;

public class WitherSkeleton implements Listener {

    @EventHandler
    public static void onTarget(EntityTargetLivingEntityEvent e) {
        if(e.getTarget() instanceof Player p && e.getEntity() instanceof org.bukkit.entity.WitherSkeleton ws) {
            // The key includes the player's name, so the same skeleton still fires once at each
            // other player it later targets.
            if(Tags.has(ws, "targeted_"+ p.getName())) return;
            Tags.tag(ws, "targeted_"+p.getName(), 1);
            Location loc_ws = ws.getEyeLocation();
            Location loc_p = p.getEyeLocation();
            // Subtracting the skeleton's eye position from the player's gives a unit direction, so
            // the skull's velocity is one block per tick toward the target.
            Vector dir = loc_p.toVector().subtract(loc_ws.toVector()).normalize();
            World w = loc_p.getWorld();
            Entity skull = w.spawn(loc_ws, WitherSkull.class);
            skull.setVelocity(dir.normalize());
        }
    }

}
