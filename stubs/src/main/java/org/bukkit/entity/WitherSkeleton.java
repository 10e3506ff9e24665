// Stand-in for the Spigot API (no registry serves it): a wither skeleton.
package org.bukkit.entity;

public class WitherSkeleton extends LivingEntity {}
