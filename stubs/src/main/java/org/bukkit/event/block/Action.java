// Stand-in for the Spigot API (no registry serves it): what a player did with their hand.
package org.bukkit.event.block;

public enum Action { RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK }
