// Stand-in for the Spigot API (no registry serves it): the game events that GenericGameEvent reports.
package org.bukkit;

public enum GameEvent { SHRIEK }
