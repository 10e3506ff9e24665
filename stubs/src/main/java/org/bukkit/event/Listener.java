// Stand-in for the Spigot API (no registry serves it): a class that holds event handlers.
package org.bukkit.event;

public interface Listener {}
