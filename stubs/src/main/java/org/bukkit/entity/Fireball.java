// Stand-in for the Spigot API (no registry serves it): a fireball.
package org.bukkit.entity;

public class Fireball extends Projectile {}
