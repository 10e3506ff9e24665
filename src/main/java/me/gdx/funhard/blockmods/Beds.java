/*
 * Stops players sleeping during thunderstorms or while BloodMoon's static is_blood_night flag is
 * set, by cancelling the bed entry and passing the player a line of text through Thought.think.
 */
package me.gdx.funhard.blockmods;

import me.gdx.funhard.auxiliary.Thought;
import me.gdx.funhard.miscellaneous.BloodMoon;

import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;

public class Beds implements Listener
{
    @EventHandler
    public static void onSleep(PlayerBedEnterEvent e)
    {
        if(e.getBedEnterResult() != PlayerBedEnterEvent.BedEnterResult.OK) return;

        final World w = e.getPlayer().getWorld();

        // Thunder is tested first, so its message wins when both hold.
        if(w.isThundering())
        {
            e.setCancelled(true);
            Thought.think(e.getPlayer(), "The thunder's way too loud for me to sleep right now");
        }
        else if(BloodMoon.is_blood_night)
        {
            e.setCancelled(true);
            Thought.think(e.getPlayer(), "I'm way too scared to sleep right now");
        }
    }
}
