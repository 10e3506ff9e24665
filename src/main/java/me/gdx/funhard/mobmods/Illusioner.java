/*
 * Gives a player's hit on a listed animal a small chance to kill it and put an illusioner in its
 * place with a lightning sound. Also strips invisibility from illusioners whenever they cast a
 * spell. A "hit" tag, written through Tags after each qualifying hit, is checked before the roll,
 * so only an untagged animal can roll.
 */
package me.gdx.funhard.mobmods;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import me.gdx.funhard.auxiliary.Tags;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntitySpellCastEvent;
import org.bukkit.potion.PotionEffectType;

public class Illusioner implements Listener {
    /**
     * Animal types that can turn into an illusioner when a player hits them.
     */
    private static List<EntityType> allowed = Arrays.asList(
            EntityType.PIG, EntityType.SHEEP, EntityType.COW,
            EntityType.CHICKEN, EntityType.GOAT, EntityType.FOX, EntityType.CAT, EntityType.OCELOT, EntityType.HORSE,
            EntityType.DONKEY, EntityType.MULE, EntityType.FROG, EntityType.ARMADILLO, EntityType.AXOLOTL, EntityType.WOLF,
            EntityType.POLAR_BEAR, EntityType.LLAMA, EntityType.MOOSHROOM, EntityType.TURTLE, EntityType.RABBIT);
    @EventHandler
    public static void onDamage(EntityDamageByEntityEvent e){
        // Only direct player hits count; projectiles are the damager for their own hits.
        if(e.getDamager().getType() != EntityType.PLAYER) return;
        if(!allowed.contains(e.getEntityType())) return;
        LivingEntity ent = (LivingEntity)e.getEntity();
        if(!Tags.has(e.getEntity(), "hit")){
            // Chance of about 1 in 300 (0.00333) per roll.
            if((new Random()).nextDouble() <= 0.00333){
                // Health is set to zero to kill the animal before the illusioner appears at its
                // spot.
                ent.setHealth(0);
                Location loc = ent.getLocation();
                World w = ent.getWorld();
                w.spawn(loc, org.bukkit.entity.Illusioner.class);
                w.playSound(loc, Sound.ENTITY_LIGHTNING_BOLT_IMPACT, 1, 1);
            }
        }
        // The tag is written after every qualifying hit, whether it rolled or not, so the check
        // above fails on later hits.
        Tags.tag(ent, "hit", 1);
    }
    @EventHandler
    public static void onCast(EntitySpellCastEvent e){
        if(e.getEntityType() != EntityType.ILLUSIONER) return;
        // Invisibility is removed each time an illusioner casts, so any invisibility it holds at
        // that moment is gone.
        e.getEntity().removePotionEffect(PotionEffectType.INVISIBILITY);
    }
}
