// Stand-in for the Spigot API (no registry serves it): the static gateway to the one running server.
package org.bukkit;

import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server server;

    private Bukkit() {}

    public static Server getServer() { return server; }
    /**
     * Spigot refuses to replace a server once one is set, but here each call, and so each new
     * Server, replaces the last.
     */
    public static void setServer(Server s) { server = s; }
    public static boolean addRecipe(Recipe recipe) { return server.addRecipe(recipe); }
    public static Logger getLogger() { return server.getLogger(); }
    public static Player getPlayer(UUID id) { return server.getPlayer(id); }
    public static BukkitScheduler getScheduler() { return server.getScheduler(); }
    public static PluginManager getPluginManager() { return server.getPluginManager(); }
    public static World getWorld(String name) { return server.getWorld(name); }
}
