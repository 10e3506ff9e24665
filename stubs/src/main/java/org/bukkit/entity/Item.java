// Stand-in for the Spigot API (no registry serves it): an item lying in the world, and who threw it.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
    private ItemStack stack;
    private UUID thrower;

    public ItemStack getItemStack() { return stack; }
    public void setItemStack(ItemStack stack) { this.stack = stack; }
    public UUID getThrower() { return thrower; }
    public void setThrower(UUID thrower) { this.thrower = thrower; }
}
