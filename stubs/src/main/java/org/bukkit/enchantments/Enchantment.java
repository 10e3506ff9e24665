// Stand-in for the Spigot API (no registry serves it): enchantments.
package org.bukkit.enchantments;

public enum Enchantment { BINDING_CURSE, SHARPNESS, VANISHING_CURSE }
