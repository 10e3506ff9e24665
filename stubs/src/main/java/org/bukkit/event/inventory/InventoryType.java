// Stand-in for the Spigot API (no registry serves it): kinds of inventory.
package org.bukkit.event.inventory;

/**
 * Just three kinds exist here, unlike Spigot, which lists many more.
 */
public enum InventoryType { MERCHANT, PLAYER, WORKBENCH }
