// Stand-in for the Spigot API (no registry serves it): an inventory's slots, its kind and who holds it.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Iterator;

import org.bukkit.event.inventory.InventoryType;

public class Inventory implements Iterable<ItemStack> {
    private final InventoryHolder holder;
    private final InventoryType type;
    protected final ItemStack[] contents;

    public Inventory(InventoryHolder holder, InventoryType type, int size) {
        this.holder = holder;
        this.type = type;
        contents = new ItemStack[size];
    }

    public InventoryHolder getHolder() { return holder; }
    public InventoryType getType() { return type; }
    public ItemStack getItem(int slot) { return contents[slot]; }
    public void setItem(int slot, ItemStack item) { contents[slot] = item; }

    @Override
    public Iterator<ItemStack> iterator() { return Arrays.asList(contents).iterator(); }
}
