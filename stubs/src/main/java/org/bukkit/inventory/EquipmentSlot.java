// Stand-in for the Spigot API (no registry serves it): where an item is held or worn.
package org.bukkit.inventory;

public enum EquipmentSlot { HAND, OFF_HAND, FEET, LEGS, CHEST, HEAD }
