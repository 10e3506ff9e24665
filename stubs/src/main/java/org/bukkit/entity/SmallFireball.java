// Stand-in for the Spigot API (no registry serves it): a small fireball.
package org.bukkit.entity;

public class SmallFireball extends Fireball {}
