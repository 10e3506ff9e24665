/*
 * Changes creepers and explosions. A creeper hit by anything other than an explosion bursts with a
 * small blast. Every entity explosion stops destroying blocks the normal way and flings them as
 * falling blocks instead. During a blood night, some newly spawned creepers are charged.
 */
package me.gdx.funhard.mobmods;

import java.util.Random;

import me.gdx.funhard.miscellaneous.BloodMoon;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Container;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.util.Vector;

public class Creeper implements Listener {
    @EventHandler
    public static void onHit(EntityDamageByEntityEvent e){

        // Skipping explosion damage keeps blasts, including the one made below, from setting off
        // further blasts between creepers.
        if(e.getCause() == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION) {
            return;
        }

        if(e.getEntity().getType() == EntityType.CREEPER) {
            World w = e.getEntity().getWorld();
            // Power 1, no fire and no block breaking, credited to the creeper itself; the creeper
            // is not removed here.
            w.createExplosion(e.getEntity().getLocation(), 1f, false, false, e.getEntity());
        }
    }
    @EventHandler
    public static void onExplode(EntityExplodeEvent e){
        // The explosion is cancelled and its yield zeroed, but its block list is still read below
        // and each block is cleared by hand, so no block drops as an item.
        e.setCancelled(true);
        e.setYield(0);


        Location loc = e.getLocation();
        World w = loc.getWorld();
        assert w != null;
        for(Block b : e.blockList()){
            // Containers are left in place, with their contents untouched.
            if(b.getState() instanceof Container) continue;
            Location b_loc = b.getLocation();
            double dx = b_loc.getX() - loc.getX();
            double dz = b_loc.getZ() - loc.getZ();

            double dist = Math.sqrt(dx*dx+ dz*dz);

            // Launch strength falls with horizontal distance: power = cos(dist*pi/13)/3, so a
            // block at the centre gets 1/3, one 6.5 blocks out gets 0, and farther ones get a
            // negative power that pulls them inward and down.
            double a = (Math.PI/13) * dist;

            double power = (Math.cos(a) / 3);
            FallingBlock fb = w.spawnFallingBlock(b_loc, b_loc.getBlock().getBlockData());
            // The sideways speed scales with the offset from the centre, so blocks farther out get
            // a bigger push until the cosine falloff wins; the upward speed is 2*power.
            fb.setVelocity(new Vector(dx * power, 2 * power, dz * power));
            b.setType(Material.AIR);
        }
    }
    @EventHandler
    public static void onSpawn(EntitySpawnEvent e){
        if(e.getEntityType() != EntityType.CREEPER) return;
        // During a blood night, each spawning creeper has a 10% chance to be charged.
        if(BloodMoon.is_blood_night && (new Random()).nextDouble() <= 0.1d){
            ((org.bukkit.entity.Creeper)e.getEntity()).setPowered(true);
        }
    }
}
