// Stand-in for the Spigot API (no registry serves it): the base of a plugin's main class.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private Server server;
    private String name;
    private boolean enabled;

    /** Called by the plugin manager with the plugin's parsed plugin.yml. */
    public final void init(Server server, Map<String, Object> description) {
        this.server = server;
        name = (String) description.get("name");
        if (description.get("commands") instanceof Map<?, ?> declared)
            for (Object command : declared.keySet())
                commands.put((String) command, new PluginCommand((String) command, this));
    }

    @Override
    public String getName() { return name; }
    public Server getServer() { return server; }
    /** The command that plugin.yml declares under this name, or null. */
    public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase(Locale.ROOT)); }
    @Override
    public boolean isEnabled() { return enabled; }

    public final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable();
        else onDisable();
    }

    public void onEnable() {}
    public void onDisable() {}
}
