// Stand-in for the Spigot API (no registry serves it): a crafting grid: its nine matrix slots and its result.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class CraftingInventory extends Inventory {
    private ItemStack result;

    /**
     * The result is a field outside the nine slots, unlike Spigot, where a workbench has ten.
     */
    public CraftingInventory() { super(null, InventoryType.WORKBENCH, 9); }

    public ItemStack[] getMatrix() { return contents.clone(); }
    public ItemStack getResult() { return result; }
    public void setResult(ItemStack result) { this.result = result; }
}
