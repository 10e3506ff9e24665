// Stand-in for the Spigot API (no registry serves it): an in-memory server holding worlds, entities, plugins and recipes, with a
// scheduler that a host ticks by hand. No game engine: nothing moves, burns or dies unless a caller says so.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<Recipe> recipes = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager(this);
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public Server() { Bukkit.setServer(this); }

    public Logger getLogger() { return Logger.getLogger("Minecraft"); }
    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }

    public World createWorld(String name, World.Environment environment) {
        World world = new World(name, environment);
        worlds.put(name, world);
        return world;
    }

    public World getWorld(String name) { return worlds.get(name); }

    /** Every entity alive on the server, in spawn order; worlds and entities keep it. */
    public List<Entity> getEntities() { return entities; }

    public Player getPlayer(UUID id) {
        for (Entity e : entities)
            if (e instanceof Player p && p.getUniqueId().equals(id)) return p;
        return null;
    }

    public boolean addRecipe(Recipe recipe) { return recipes.add(recipe); }

    public Recipe getRecipe(NamespacedKey key) {
        for (Recipe r : recipes)
            if (r instanceof ShapedRecipe s && s.getKey().equals(key)) return r;
        return null;
    }

    /** Runs a typed command line (without the slash) as the sender would. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        for (Plugin p : pluginManager.getPlugins()) {
            PluginCommand command = ((JavaPlugin) p).getCommand(words[0]);
            if (p.isEnabled() && command != null)
                return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    /** A player logs in at the first world's spawn. */
    public Player join(String name) {
        World world = worlds.values().iterator().next();
        Player player = world.spawn(new Location(world, 0.5, 64, 0.5), Player.class);
        player.setName(name);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        entities.remove(player);
    }

    /** One game tick: every world's clock moves on by one, then the tasks that are due run. */
    public void tick() {
        for (World w : worlds.values()) w.setTime(w.getTime() + 1);
        scheduler.tick();
    }
}
