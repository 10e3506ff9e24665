// Stand-in for the Spigot API (no registry serves it): an inventory being opened.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

public class InventoryOpenEvent extends InventoryEvent {
    public InventoryOpenEvent(Inventory inventory) { super(inventory); }
}
