/*
 * Reacts to fire spreading onto a grass block by copying the fire source's block data into the
 * block space one above it.
 */
package me.gdx.funhard;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockSpreadEvent;
import org.bukkit.util.Vector;

public class FireSpread implements Listener
{
    @EventHandler
    public static void onSpread(BlockSpreadEvent e)
    {
        if(e.getSource().getType() != Material.FIRE) return;
        if(e.getBlock().getType() != Material.GRASS_BLOCK) return;

        final World w = e.getBlock().getWorld();
        final Location loc = e.getBlock().getLocation();

        // add changes loc in place, shifting it one block up before it is used as the target.
        w.setBlockData(loc.add(new Vector(0, 1, 0)), w.getBlockData(e.getSource().getLocation()));
    }
}
