// Stand-in for the Spigot API (no registry serves it): a recipe and what it makes.
package org.bukkit.inventory;

public interface Recipe {
    ItemStack getResult();
}
