// Stand-in for the Spigot API (no registry serves it): an enderman.
package org.bukkit.entity;

public class Enderman extends LivingEntity {}
