// Stand-in for the Spigot API (no registry serves it): a crafting grid showing its result.
package org.bukkit.event.inventory;

import org.bukkit.inventory.CraftingInventory;

public class PrepareItemCraftEvent extends InventoryEvent {
    public PrepareItemCraftEvent(CraftingInventory inventory) { super(inventory); }

    @Override
    public CraftingInventory getInventory() { return (CraftingInventory) inventory; }
}
