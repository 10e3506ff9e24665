/*
 * Whenever a sculk shrieker shrieks, sets its warning level to 4.
 */
package me.gdx.funhard.blockmods;

import org.bukkit.GameEvent;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.SculkShrieker;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.GenericGameEvent;

public class Sculk implements Listener
{
    @EventHandler
    public static void onEvent(GenericGameEvent e)
    {
        if(e.getEvent() == GameEvent.SHRIEK)
        {
            final Block b = e.getLocation().getBlock();
            // The shriek's location is checked to be a shrieker before the state cast.
            if(b.getType() == Material.SCULK_SHRIEKER)
            {
                final SculkShrieker ss = (SculkShrieker) b.getState();
                ss.setWarningLevel(4);
                // getState returns a snapshot, so update writes the new level back to the world.
                ss.update();
            }
        }
    }
}
