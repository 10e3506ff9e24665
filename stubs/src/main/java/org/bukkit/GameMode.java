// Stand-in for the Spigot API (no registry serves it): the game modes.
package org.bukkit;

public enum GameMode { ADVENTURE, CREATIVE, SURVIVAL }
