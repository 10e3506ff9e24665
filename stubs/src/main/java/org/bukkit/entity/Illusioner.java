// Stand-in for the Spigot API (no registry serves it): an illusioner.
package org.bukkit.entity;

public class Illusioner extends LivingEntity {}
