/*
 * Reworks potions thrown by witches: the thrown potion's effect is swapped for a random harmful
 * one from the shared effects list. Two extra potions, each with its own random pick, are spawned
 * at the launch point and aimed 15 degrees to each side of the original's horizontal direction.
 * The list is static and filled by init, so init has to run before any throw is handled.
 */
package me.gdx.funhard.mobmods;

import java.util.ArrayList;
import java.util.List;

import me.gdx.funhard.auxiliary.Randomness;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Witch implements Listener {

    /**
     * Pool that the random picks draw from; it stays empty until init fills it.
     */
    private static List<PotionEffectType> effects = new ArrayList<>();

    public static void init() {
        effects.add(PotionEffectType.INSTANT_DAMAGE);
        effects.add(PotionEffectType.POISON);
        effects.add(PotionEffectType.SLOWNESS);
        effects.add(PotionEffectType.WEAKNESS);
        effects.add(PotionEffectType.NAUSEA);
        effects.add(PotionEffectType.WITHER);
        effects.add(PotionEffectType.BLINDNESS);
    }

    @EventHandler
    public static void onThrow(ProjectileLaunchEvent e) {
        if(e.getEntity().getShooter() instanceof Entity) {
            Entity shooter = (Entity) e.getEntity().getShooter();
            if(shooter.getType() == EntityType.WITCH) {
                ThrownPotion pot = (ThrownPotion) e.getEntity();
                // Duration and amplifier come from the first effect of the witch's own potion, so
                // all three potions keep its strength.
                int dur = pot.getEffects().iterator().next().getDuration();
                int amp = pot.getEffects().iterator().next().getAmplifier();
                ItemStack i = pot.getItem();
                PotionMeta pm = (PotionMeta) i.getItemMeta();
                // Base type and custom effects are cleared first so the randomly chosen effect is
                // the only one left.
                pm.setBasePotionType(null);
                pm.clearCustomEffects();
                pm.addCustomEffect(new PotionEffect(Randomness.choose(effects), dur, amp), true);
                i.setItemMeta(pm);
                pot.setItem(i);

                // split

                Location origin = e.getLocation();
                Vector vec = e.getEntity().getVelocity();
                // atan only gives angles between -90 and 90 degrees, so quarter turns are added
                // until sin matches the sign of x and cos the sign of z; for x=1, z=-1 it goes
                // -45, 45, then 135 degrees.
                double angle = Math.atan(vec.getX() /vec.getZ());
                while((Math.signum(Math.sin(angle)) != Math.signum(vec.getX()) || Math.signum(Math.cos(angle)) != Math.signum(vec.getZ()))) {
                    angle += Math.PI/2d;
                    angle %= (2d*Math.PI);
                }

                double dy = vec.getY();

                //left
                double hyp = Math.sqrt(vec.getX() * vec.getX() + vec.getZ() * vec.getZ());
                // Turning by pi/12 (15 degrees) at the same horizontal speed hyp gives the left
                // potion's direction.
                double a1 = angle - (Math.PI/12d);
                double dx1 = hyp * Math.sin(a1);
                double dz1 = hyp * Math.cos(a1);
                ThrownPotion p1 = origin.getWorld().spawn(origin, ThrownPotion.class);
                i = p1.getItem();
                pm = (PotionMeta) i.getItemMeta();
                pm.addCustomEffect(new PotionEffect(Randomness.choose(effects), dur, amp), true);
                i.setItemMeta(pm);
                p1.setItem(i);
                p1.setVelocity(new Vector(dx1, dy, dz1));

                //right
                double a2 = angle + (Math.PI/12d);
                double dx2 = hyp * Math.sin(a2);
                double dz2 = hyp * Math.cos(a2);
                ThrownPotion p2 = origin.getWorld().spawn(origin, ThrownPotion.class);
                i = p2.getItem();
                pm = (PotionMeta) i.getItemMeta();
                pm.addCustomEffect(new PotionEffect(Randomness.choose(effects), dur, amp), true);
                i.setItemMeta(pm);
                p2.setItem(i);
                p2.setVelocity(new Vector(dx2, dy, dz2));
            }
        }
    }
}
