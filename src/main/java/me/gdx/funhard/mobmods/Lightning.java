/*
 * On every lightning strike, tears up the blocks within radius 3 of the bolt and flings them as
 * falling blocks, leaving containers in place. Launch speed uses the same cosine falloff as the
 * creeper explosion handler.
 */
package me.gdx.funhard.mobmods;

import me.gdx.funhard.auxiliary.Blocks;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Container;
import org.bukkit.entity.FallingBlock;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.LightningStrikeEvent;
import org.bukkit.util.Vector;

public class Lightning implements Listener {
    @EventHandler
    public static void onStrike(LightningStrikeEvent e){
        Location loc = e.getLightning().getLocation();
        World w = loc.getWorld();
        assert w != null;

        // Logs how many blocks are in the sphere; the sphere is gathered again for the loop below.
        Bukkit.getLogger().info(""+Blocks.get_blocks_in_sphere(loc, 3.0).size());

        for(Block b : Blocks.get_blocks_in_sphere(loc, 3.0)){
            if(b.getState() instanceof Container) continue;
            Location b_loc = b.getLocation();
            double dx = b_loc.getX() - loc.getX();
            double dz = b_loc.getZ() - loc.getZ();

            double dist = Math.sqrt(dx*dx+ dz*dz);

            double a = (Math.PI/13) * dist;

            // Within radius 3 the power stays positive. At dist 3, a = 3pi/13, about 0.725, so
            // power is about 0.748/3, or 0.25, against 1/3 at the centre.
            double power = (Math.cos(a) / 3);
            FallingBlock fb = w.spawnFallingBlock(b_loc, b_loc.getBlock().getBlockData());
            fb.setVelocity(new Vector(dx * power, 2 * power, dz * power));
            b.setType(Material.AIR);
        }
    }
}
