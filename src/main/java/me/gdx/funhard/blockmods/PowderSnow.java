/*
 * Raises damage dealt by a powder snow block to 100000, far above normal entity health.
 */
package me.gdx.funhard.blockmods;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByBlockEvent;

public class PowderSnow implements Listener
{
    @EventHandler
    public static void onFreeze(EntityDamageByBlockEvent e)
    {
        // getDamager may be null, so it is checked before use.
        if(e.getDamager() == null) return;
        if(e.getDamager().getType() == Material.POWDER_SNOW)
            e.setDamage(100000.0);
    }
}
