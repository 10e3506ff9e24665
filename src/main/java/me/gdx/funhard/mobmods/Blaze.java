/*
 * When a blaze launches a small fireball, spawns four extra small fireballs at the same spot,
 * fanned to both sides of the original in the horizontal plane. The original's heading is
 * recovered as an angle, then rotated in 15 degree steps while its horizontal speed and vertical
 * component are kept.
 */
package me.gdx.funhard.mobmods;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.SmallFireball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.util.Vector;

public class Blaze implements Listener {
    @EventHandler
    public static void onShoot(ProjectileLaunchEvent e){
        if(e.getEntityType() != EntityType.SMALL_FIREBALL) return;
        if(e.getEntity().getShooter() == null) return;
        if(((Entity)e.getEntity().getShooter()).getType() != EntityType.BLAZE) return;
        Vector vec = e.getEntity().getVelocity();
        World w = e.getEntity().getWorld();
        Location loc = e.getEntity().getLocation();
        // atan of x/z gives an angle measured from +z toward +x, but only from -90 to 90 degrees,
        // so it may point opposite to the real heading.
        double angle = Math.atan(vec.getX()/vec.getZ());

        // Steps the angle by quarter turns until sin and cos match the signs of x and z; for
        // example, velocity (-1, y, -1) starts at atan(1)=pi/4, then 3pi/4, then 5pi/4, where both
        // signs are negative.
        while(Math.signum(Math.sin(angle)) != Math.signum(vec.getX()) || Math.signum(Math.cos(angle)) != Math.signum(vec.getZ())){
            angle += Math.PI/2;
            angle %= Math.PI * 2;
        }

        double dy = vec.getY();

        // Horizontal speed, reused so each spread fireball moves sideways as fast as the original.
        double hyp = Math.sqrt((vec.getX() * vec.getX()) + (vec.getZ() * vec.getZ()));

        // Each pass adds one fireball i*15 degrees to each side, so the fan covers plus and minus
        // 15 and 30 degrees; the original fireball is still launched.
        for(int i = 1; i <= 2; i++){
            double a_r = angle + (i * Math.PI/12);
            double x_r = hyp * Math.sin(a_r);
            double z_r = hyp * Math.cos(a_r);

            double a_l = angle - (i * Math.PI/12);
            double x_l = hyp * Math.sin(a_l);
            double z_l = hyp * Math.cos(a_l);

            Entity f_r = w.spawn(loc, SmallFireball.class);
            f_r.setVelocity(new Vector(x_r, dy, z_r));

            Entity f_l = w.spawn(loc, SmallFireball.class);
            f_l.setVelocity(new Vector(x_l, dy, z_l));
        }
    }
}
