// Stand-in for the Spigot API (no registry serves it): whatever can shoot a projectile.
package org.bukkit.projectiles;

public interface ProjectileSource {}
