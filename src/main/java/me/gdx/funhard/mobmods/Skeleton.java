/*
 * Changes skeleton arrows. On each launch there is a chance, 30% during a blood night and 10%
 * otherwise, that the arrow gets a random effect from the list. During a blood night, two more
 * arrows are also spawned at the launch point, fanned 15 degrees to either side. Skeletons are
 * also kept from targeting each other.
 */
package me.gdx.funhard.mobmods;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import me.gdx.funhard.auxiliary.Randomness;
import me.gdx.funhard.miscellaneous.BloodMoon;

import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Skeleton implements Listener {

    private static List<PotionEffectType> effects = Arrays.asList(
            PotionEffectType.ABSORPTION, PotionEffectType.BLINDNESS, PotionEffectType.FIRE_RESISTANCE, PotionEffectType.DARKNESS, PotionEffectType.GLOWING, PotionEffectType.HASTE,
            PotionEffectType.HEALTH_BOOST, PotionEffectType.HUNGER, PotionEffectType.INFESTED, PotionEffectType.LEVITATION, PotionEffectType.MINING_FATIGUE, PotionEffectType.POISON,
            PotionEffectType.REGENERATION, PotionEffectType.SLOWNESS, PotionEffectType.SPEED, PotionEffectType.STRENGTH, PotionEffectType.WEAKNESS, PotionEffectType.WITHER
    );
    @EventHandler
    public static void onShoot(ProjectileLaunchEvent e){
        // The shooter may also be a non-entity source, so the cast to Entity below comes only
        // after this check.
        if(!(e.getEntity().getShooter() instanceof LivingEntity)) return;
        Entity shooter = (Entity)e.getEntity().getShooter();
        if(shooter.getType() != EntityType.SKELETON) return;
        if(new Random().nextDouble() <= (BloodMoon.is_blood_night ? 0.3 : 0.1)) {
            Arrow arr = (Arrow) e.getEntity();
            // The effect lasts 40 ticks at amplifier 2. The true argument replaces any effect of
            // the same type already on the arrow.
            arr.addCustomEffect(new PotionEffect(Randomness.choose(effects), 40, 2), true);
        }
        if(!BloodMoon.is_blood_night) return;

        Location origin = e.getLocation();

        Vector vec = e.getEntity().getVelocity();

        // atan only returns angles in (-π/2, π/2), so the quadrant is lost. Angle is measured from
        // +z toward +x, which makes sin match x and cos match z.
        double angle = Math.atan(vec.getX()/vec.getZ());

        // Turns in 90-degree steps until both signs match. For x = -1 and z = -1, atan(1) = π/4,
        // then 3π/4 (sin still positive), then 5π/4, where both signs are negative.
        while(Math.signum(Math.sin(angle)) != Math.signum(vec.getX()) || Math.signum(Math.cos(angle)) != Math.signum(vec.getZ())){
            angle += Math.PI/2;
            angle %= Math.PI * 2;
        }

        double dy = vec.getY();

        // Horizontal speed. The side arrows keep this speed and the original vertical speed dy, so
        // only their heading changes.
        double hyp = Math.sqrt((vec.getX() * vec.getX()) + (vec.getZ() * vec.getZ()));

        // π/12 is 15 degrees.
        double a1 = angle - (Math.PI/12);
        double dx1 = hyp * Math.sin(a1);
        double dz1 = hyp * Math.cos(a1);

        Entity ar1 = origin.getWorld().spawn(origin, Arrow.class);
        ar1.setVelocity(new Vector(dx1, dy, dz1));

        double a2 = angle + (Math.PI/12);
        double dx2 = hyp * Math.sin(a2);
        double dz2 = hyp * Math.cos(a2);

        Entity ar2 = origin.getWorld().spawn(origin, Arrow.class);
        ar2.setVelocity(new Vector(dx2, dy, dz2));
    }

    @EventHandler
    public static void onTarget(EntityTargetLivingEntityEvent e){
        if(e.getTarget() == null) return;
        if(e.getEntityType() != EntityType.SKELETON) return;
        // Skeletons still target any other entity type as usual.
        if(e.getTarget().getType() == EntityType.SKELETON) e.setCancelled(true);
    }
}
