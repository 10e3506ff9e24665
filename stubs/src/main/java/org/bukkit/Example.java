// Stand-in for the Spigot API (no registry serves it): the host's part of the README's example. It boots a server
// with "world", loads and enables the plugin through plugin.yml, joins one player, then runs each line of
// standard input as a command typed by that player, lets one second (20 ticks) pass, and prints what the player
// received: chat lines, action bar lines and the pages of a book opened.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.Plugin;

public final class Example {
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.createWorld("world", World.Environment.NORMAL);
        Plugin plugin = server.getPluginManager().loadPlugin();
        server.getPluginManager().enablePlugin(plugin);
        Player player = server.join("Steve");
        ItemStack shown = null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            server.dispatchCommand(player, line.startsWith("/") ? line.substring(1) : line);
            for (int i = 0; i < 20; i++) server.tick();
            player.getMessages().forEach(m -> System.out.println("[chat] " + ChatColor.stripColor(m)));
            player.getActionBar().forEach(m -> System.out.println("[action bar] " + ChatColor.stripColor(m)));
            player.getMessages().clear();
            player.getActionBar().clear();
            if (player.getOpenBook() != shown) {
                shown = player.getOpenBook();
                int n = 0;
                for (BaseComponent[] page : ((BookMeta) shown.getItemMeta()).spigot().getPages())
                    System.out.println("[book, page " + ++n + "]\n" + BaseComponent.toPlainText(page).stripTrailing());
            }
        }
        server.getPluginManager().disablePlugin(plugin);
    }
}
