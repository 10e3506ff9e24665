// Stand-in for the Spigot API (no registry serves it): a piglin bartering, with what it will give.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

public class PiglinBarterEvent extends EntityEvent {
    private final List<ItemStack> outcome;

    public PiglinBarterEvent(Entity piglin, List<ItemStack> outcome) {
        super(piglin);
        this.outcome = outcome;
    }

    public List<ItemStack> getOutcome() { return outcome; }
}
