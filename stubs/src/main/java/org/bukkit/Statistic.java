// Stand-in for the Spigot API (no registry serves it): player statistics.
package org.bukkit;

public enum Statistic { JUMP, TRADED_WITH_VILLAGER }
