// Stand-in for the Spigot API (no registry serves it): a snapshot of a block's state.
package org.bukkit.block;

public class BlockState {
    protected final Block block;

    public BlockState(Block block) { this.block = block; }

    /** Writes the snapshot back to its block. */
    public boolean update() { return true; }
}
