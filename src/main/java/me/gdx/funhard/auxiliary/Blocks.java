/*
 * Collects every non-air block whose block coordinates lie within a given distance of a center
 * location, by scanning the surrounding cube and filtering by squared distance.
 */
package me.gdx.funhard.auxiliary;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

public class Blocks
{
    public static List<Block> get_blocks_in_sphere(Location center, double radius)
    {
        List<Block> blocks = new ArrayList<>();

        final World world = center.getWorld();
        final int center_x = center.getBlockX();
        final int center_y = center.getBlockY();
        final int center_z = center.getBlockZ();

        // Rounding the radius up makes the cube cover every block the sphere can reach; e.g.
        // radius 1.5 gives a 5x5x5 scan with limit 2.25, keeping offset (1,1,0) at distance 2 but
        // dropping (1,1,1) at 3.
        final int radius_int = (int) Math.ceil(radius);
        final double radius_squared = radius * radius;

        for (int x = center_x - radius_int; x <= center_x + radius_int; x++)
            for (int y = center_y - radius_int; y <= center_y + radius_int; y++)
                for (int z = center_z - radius_int; z <= center_z + radius_int; z++)
                {
                    final double dx = center_x - x;
                    final double dy = center_y - y;
                    final double dz = center_z - z;

                    if ((dx * dx + dy * dy + dz * dz) > radius_squared) continue;

                    if (world.getBlockAt(x, y, z).getType() != Material.AIR)
                        blocks.add(world.getBlockAt(x, y, z));
                }

        return blocks;
    }
}
