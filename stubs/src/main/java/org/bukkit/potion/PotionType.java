// Stand-in for the Spigot API (no registry serves it): the base types of potion.
package org.bukkit.potion;

public enum PotionType { FIRE_RESISTANCE, LONG_FIRE_RESISTANCE, WATER }
