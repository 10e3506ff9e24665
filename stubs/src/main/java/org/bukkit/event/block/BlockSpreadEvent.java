// Stand-in for the Spigot API (no registry serves it): a block (fire, say) spreading from its source to another block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockSpreadEvent extends Event {
    private final Block block;
    private final Block source;

    public BlockSpreadEvent(Block block, Block source) {
        this.block = block;
        this.source = source;
    }

    public Block getBlock() { return block; }
    public Block getSource() { return source; }
}
