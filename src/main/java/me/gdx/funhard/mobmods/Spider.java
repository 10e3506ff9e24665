/*
 * When a player kills a spider, there is a 10% chance to throw five cobwebs out from its body as
 * falling blocks, spread evenly in a ring.
 */
package me.gdx.funhard.mobmods;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.util.Vector;

public class Spider implements Listener {
    @EventHandler
    public static void onDie(EntityDeathEvent e){
        if(e.getEntityType() != EntityType.SPIDER) return;
        // The kill counts when the damage source's causing entity is a player, so a player's arrow
        // counts too; deaths with no causing entity are skipped.
        if(e.getDamageSource().getCausingEntity() == null || e.getDamageSource().getCausingEntity().getType() != EntityType.PLAYER) return;
        if(new Random().nextDouble() <= 0.1){
            Location loc = e.getEntity().getLocation();
            World w = loc.getWorld();
            assert w != null;

            Material mat = Material.COBWEB;
            BlockData bd = mat.createBlockData();

            for(int i = 0; i < 5; i++){
                // Angles are i*72 degrees, so the webs leave at 0, 72, 144, 216 and 288 degrees.
                double angle = (Math.PI * 2 * i / 5);
                // A horizontal speed of 1/3 plus 0.4 upward makes each web arc outward from the
                // body.
                double dx = Math.cos(angle) / 3;
                double dz = Math.sin(angle) / 3;

                FallingBlock block = w.spawnFallingBlock(loc, bd);
                block.setVelocity(new Vector(dx, 0.4, dz));
            }
        }
    }
}
