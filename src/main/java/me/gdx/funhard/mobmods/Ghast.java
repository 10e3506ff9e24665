/*
 * When any large fireball with a shooter is launched, fires five more at the same velocity, half a
 * second apart, from the shooter's position.
 */
package me.gdx.funhard.mobmods;

import me.gdx.funhard.Main;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.util.Vector;

public class Ghast implements Listener {
    @EventHandler
    public static void onShoot(ProjectileLaunchEvent e){
        if(e.getEntity().getType() != EntityType.FIREBALL) return;
        if(e.getEntity().getShooter() == null) return;

        Entity shooter = (Entity) e.getEntity().getShooter();
        World w = shooter.getWorld();
        Vector vel = e.getEntity().getVelocity();
        // Delays are 0, 10, 20, 30 and 40 ticks. The velocity is captured now, but the spawn point
        // is read when each task runs, so later fireballs follow the shooter's movement.
        for(int i = 0; i < 5; i++)
            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.get_instance(), () -> {
                Entity fireball = w.spawn(shooter.getLocation(), Fireball.class);
                fireball.setVelocity(vel);
            }, 10 * i);
    }
}
