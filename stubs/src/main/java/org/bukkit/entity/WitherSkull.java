// Stand-in for the Spigot API (no registry serves it): a wither skull.
package org.bukkit.entity;

public class WitherSkull extends Fireball {}
