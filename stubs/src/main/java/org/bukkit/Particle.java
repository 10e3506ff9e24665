// Stand-in for the Spigot API (no registry serves it): the particles the plugin spawns.
package org.bukkit;

public enum Particle { FALLING_LAVA, SOUL }
