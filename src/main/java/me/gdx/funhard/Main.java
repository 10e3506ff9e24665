/*
 * Plugin entry point: when the server enables it, it records itself in a static field, hooks every
 * listener's event handlers into the server's plugin manager, binds executors to the fhelp and
 * bounty commands, then runs three static set-up calls. The static instance is the one piece of
 * shared state. It stays null until onEnable runs, and other code reaches the running plugin
 * through get_instance. FireSpread needs no import because it sits in this same package.
 */
package me.gdx.funhard;

import me.gdx.funhard.blockmods.Beds;
import me.gdx.funhard.blockmods.ChestBounty;
import me.gdx.funhard.blockmods.Enchantments;
import me.gdx.funhard.blockmods.NetherMelting;
import me.gdx.funhard.blockmods.PowderSnow;
import me.gdx.funhard.blockmods.Sculk;
import me.gdx.funhard.commands.Bounty;
import me.gdx.funhard.commands.FHelp;
import me.gdx.funhard.miscellaneous.BloodMoon;
import me.gdx.funhard.miscellaneous.Temperature;
import me.gdx.funhard.miscellaneous.TotemOfUndamaging;
import me.gdx.funhard.miscellaneous.Weather;
import me.gdx.funhard.mobmods.Blaze;
import me.gdx.funhard.mobmods.Creeper;
import me.gdx.funhard.mobmods.EnderDragon;
import me.gdx.funhard.mobmods.Evoker;
import me.gdx.funhard.mobmods.Ghast;
import me.gdx.funhard.mobmods.Illusioner;
import me.gdx.funhard.mobmods.Jockeys;
import me.gdx.funhard.mobmods.Lightning;
import me.gdx.funhard.mobmods.Piglin;
import me.gdx.funhard.mobmods.Raiders;
import me.gdx.funhard.mobmods.Shulker;
import me.gdx.funhard.mobmods.Skeleton;
import me.gdx.funhard.mobmods.Spider;
import me.gdx.funhard.mobmods.Villager;
import me.gdx.funhard.mobmods.Witch;
import me.gdx.funhard.mobmods.WitherSkeleton;
import me.gdx.funhard.mobmods.Zombie;
import me.gdx.funhard.recipes.NoCraft;
import me.gdx.funhard.recipes.Splint;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
    /**
     * Null until onEnable assigns it, so get_instance gives null if it is called before the plugin
     * is enabled.
     */
    private static Main instance;

    public static Main get_instance()
    {
        return instance;
    }

    @Override
    public void onEnable()
    {
        // Assigned before anything else in this method, so that the listeners and set-up calls
        // below can already reach the plugin through get_instance.
        instance = this;

        // The two Damage classes share a simple name, so both are written with their full package
        // to tell them apart.
        final Listener[] listeners = {
            new FireSpread(),
            new Beds(), new ChestBounty(), new Enchantments(), new NetherMelting(), new PowderSnow(), new Sculk(),
            new me.gdx.funhard.falldamage.Damage(),
            new BloodMoon(), new Temperature(), new TotemOfUndamaging(), new Weather(),
            new me.gdx.funhard.mobdamage.Damage(),
            new Blaze(), new Creeper(), new EnderDragon(), new Evoker(), new Ghast(), new Illusioner(), new Jockeys(),
            new Lightning(), new Piglin(), new Raiders(), new Shulker(), new Skeleton(), new Spider(), new Villager(),
            new Witch(), new WitherSkeleton(), new Zombie(),
            new NoCraft(), new Splint()
        };

        // One pass registers each listener's handler methods against this plugin.
        for (Listener l : listeners)
            getServer().getPluginManager().registerEvents(l, this);

        // getCommand gives null for a command that plugin.yml does not declare, so both names must
        // be listed there or these lines throw.
        getCommand("fhelp").setExecutor(new FHelp());
        getCommand("bounty").setExecutor(new Bounty());

        Splint.create();
        Witch.init();
        BloodMoon.register();
    }
}
