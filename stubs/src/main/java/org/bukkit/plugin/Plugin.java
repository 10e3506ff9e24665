// Stand-in for the Spigot API (no registry serves it): a plugin.
package org.bukkit.plugin;

public interface Plugin {
    String getName();

    boolean isEnabled();
}
