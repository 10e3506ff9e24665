// Stand-in for the Spigot API (no registry serves it): a sculk shrieker's state, whose update() keeps its warning level on the block.
package org.bukkit.block;

public class SculkShrieker extends BlockState {
    private int warningLevel;

    public SculkShrieker(Block block) {
        super(block);
        warningLevel = block.warningLevel;
    }

    public int getWarningLevel() { return warningLevel; }
    public void setWarningLevel(int level) { warningLevel = level; }

    @Override
    public boolean update() {
        block.warningLevel = warningLevel;
        return true;
    }
}
