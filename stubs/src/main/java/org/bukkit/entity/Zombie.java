// Stand-in for the Spigot API (no registry serves it): a zombie.
package org.bukkit.entity;

public class Zombie extends Ageable {}
