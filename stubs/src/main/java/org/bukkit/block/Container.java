// Stand-in for the Spigot API (no registry serves it): the state of a block that holds items (chest, barrel).
package org.bukkit.block;

public class Container extends BlockState {
    public Container(Block block) { super(block); }
}
