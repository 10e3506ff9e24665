// Stand-in for the Spigot API (no registry serves it): a vindicator.
package org.bukkit.entity;

public class Vindicator extends LivingEntity {}
