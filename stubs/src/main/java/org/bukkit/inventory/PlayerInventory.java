// Stand-in for the Spigot API (no registry serves it): a player's 36 storage slots (slot 0 is the main hand), armour and off hand.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
    private ItemStack[] armor = new ItemStack[4];
    private ItemStack offHand;

    public PlayerInventory(InventoryHolder player) { super(player, InventoryType.PLAYER, 36); }

    public ItemStack getItemInMainHand() { return contents[0] != null ? contents[0] : new ItemStack(Material.AIR); }
    public void setItemInMainHand(ItemStack item) { contents[0] = item; }
    public ItemStack getItemInOffHand() { return offHand != null ? offHand : new ItemStack(Material.AIR); }
    public void setItemInOffHand(ItemStack item) { offHand = item; }
    /** Boots, leggings, chestplate, helmet. */
    public ItemStack[] getArmorContents() { return armor.clone(); }
    public void setArmorContents(ItemStack[] items) { armor = items.clone(); }

    public ItemStack getItem(EquipmentSlot slot) {
        return switch (slot) {
            case HAND -> getItemInMainHand();
            case OFF_HAND -> getItemInOffHand();
            default -> armor[slot.ordinal() - 2];
        };
    }
}
