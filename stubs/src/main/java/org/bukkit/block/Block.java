// Stand-in for the Spigot API (no registry serves it): one block of a world; its biome temperature is the world's.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;
    int warningLevel;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; }
    public BlockData getBlockData() { return type.createBlockData(); }
    public Location getLocation() { return new Location(world, x, y, z); }
    public double getTemperature() { return world.getTemperature(); }

    /** A snapshot of the block: a Container for chests and barrels, a SculkShrieker for a shrieker. */
    public BlockState getState() {
        if (type == Material.CHEST || type == Material.BARREL) return new Container(this);
        if (type == Material.SCULK_SHRIEKER) return new SculkShrieker(this);
        return new BlockState(this);
    }
}
