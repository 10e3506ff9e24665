// Stand-in for the Spigot API (no registry serves it): a lightning strike.
package org.bukkit.entity;

public class LightningStrike extends Entity {}
