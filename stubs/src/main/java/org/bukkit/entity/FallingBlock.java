// Stand-in for the Spigot API (no registry serves it): a falling block.
package org.bukkit.entity;

import org.bukkit.block.data.BlockData;

public class FallingBlock extends Entity {
    private BlockData data;

    public BlockData getBlockData() { return data; }
    public void setBlockData(BlockData data) { this.data = data; }
}
