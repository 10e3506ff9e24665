// Stand-in for the Spigot API (no registry serves it): whatever holds an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
