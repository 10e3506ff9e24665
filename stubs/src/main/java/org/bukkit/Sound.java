// Stand-in for the Spigot API (no registry serves it): the sounds the plugin plays.
package org.bukkit;

public enum Sound {
    BLOCK_FIRE_EXTINGUISH, BLOCK_WOOD_PLACE, ENTITY_GHAST_SCREAM, ENTITY_LIGHTNING_BOLT_IMPACT,
    ENTITY_LIGHTNING_BOLT_THUNDER, ITEM_ARMOR_EQUIP_LEATHER
}
