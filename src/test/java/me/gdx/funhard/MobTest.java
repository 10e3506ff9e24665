/*
 * Tests of the plugin's mob changes, each firing Bukkit events at entities spawned in a fresh Host
 * and checking the result. They cover extra projectiles from blazes, ghasts, skeletons and
 * witches, creeper blasts and flung blocks, End endermen, riders, trade and barter changes, and
 * several random effects. Random outcomes go through within, which repeats a trial until it
 * succeeds or the tries run out; several tests give the case expected to fail fewer tries than the
 * case expected to succeed. launch sends a projectile along AIM, and turns measures how far each
 * resulting projectile's horizontal heading was rotated from AIM.
 */
package me.gdx.funhard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.gdx.funhard.auxiliary.Tags;
import me.gdx.funhard.miscellaneous.BloodMoon;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.damage.DamageSource;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.entity.Villager;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.EntitySpellCastEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.entity.PiglinBarterEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerStatisticIncrementEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.MerchantRecipe;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

class MobTest
{
    /**
     * Horizontal speed is hypot(0.3, 0.4) = 0.5, and the vertical speed is -0.1; turns checks that
     * every projectile keeps both.
     */
    private static final Vector AIM = new Vector(0.3, -0.1, 0.4);

    /** Whether the trial shows its effect within so many tries. */
    private static boolean within(int tries, BooleanSupplier trial)
    {
        // Stops at the first success, so the entities from every trial run so far stay in the
        // world for later assertions.
        for (int i = 0; i < tries; i++)
            if (trial.getAsBoolean()) return true;
        return false;
    }

    private static Projectile launch(Host h, EntityType type, Entity shooter)
    {
        // The launch event is fired only after shooter and velocity are set, so handlers see AIM
        // and the shooter.
        final Projectile p = (Projectile) h.world.spawnEntity(shooter.getLocation(), type);
        p.setShooter((LivingEntity) shooter);
        p.setVelocity(AIM);
        h.fire(new ProjectileLaunchEvent(p));
        return p;
    }

    /** Each projectile's heading in whole degrees from AIM, checking it keeps AIM's speeds. */
    private static List<Long> turns(List<Entity> projectiles)
    {
        final List<Long> turns = new ArrayList<>();
        for (Entity e : projectiles)
        {
            final Vector v = e.getVelocity();
            // A rotation about the vertical axis keeps the horizontal speed at 0.5 and leaves y
            // untouched, so both are asserted.
            assertEquals(0.5, Math.hypot(v.getX(), v.getZ()), 1e-9);
            assertEquals(AIM.getY(), v.getY());
            // Heading is atan2(x, z) minus AIM's heading, rounded to whole degrees; a copy rotated
            // by 15 degrees gives 15. Sorting then makes the result independent of spawn order.
            turns.add(Math.round(Math.toDegrees(Math.atan2(v.getX(), v.getZ()) - Math.atan2(AIM.getX(), AIM.getZ()))));
        }
        turns.sort(null);
        return turns;
    }

    private static EntityDamageByEntityEvent hit(Host h, Entity damager, Entity damagee)
    {
        // Base damage is 3 with cause ENTITY_ATTACK; the event is returned so callers can read the
        // damage after handlers change it.
        final EntityDamageByEntityEvent e = new EntityDamageByEntityEvent(damager, damagee, DamageCause.ENTITY_ATTACK, 3);
        h.fire(e);
        return e;
    }

    @Test
    void the_creaking_kills_in_one_hit() throws Exception
    {
        final Host h = new Host();
        // A creaking's hit becomes 100000 damage, while a zombie's stays at 3.
        assertEquals(100000, hit(h, h.spawn(EntityType.CREAKING), h.player).getDamage());
        assertEquals(3, hit(h, h.spawn(EntityType.ZOMBIE), h.player).getDamage());
    }

    @Test
    void blazes_fire_five_fireballs() throws Exception
    {
        final Host h = new Host();
        // A ghast's small fireball gets no extras and stays a single fireball.
        launch(h, EntityType.SMALL_FIREBALL, h.spawn(EntityType.GHAST));
        assertEquals(1, h.all(EntityType.SMALL_FIREBALL).size());
        launch(h, EntityType.SMALL_FIREBALL, h.spawn(EntityType.BLAZE));
        // The ghast's fireball adds one 0; the blaze's original adds the other 0, and its four
        // extras sit at ±15 and ±30 degrees.
        assertEquals(List.of(-30L, -15L, 0L, 0L, 15L, 30L), turns(h.all(EntityType.SMALL_FIREBALL)));
    }

    @Test
    void creepers_blow_up_when_hit_and_fling_blocks() throws Exception
    {
        final Host h = new Host();
        final Entity creeper = h.spawn(EntityType.CREEPER);
        // Damage with cause ENTITY_EXPLOSION does not set a creeper off; only the ENTITY_ATTACK
        // hit below does.
        h.fire(new EntityDamageByEntityEvent(h.player, creeper, DamageCause.ENTITY_EXPLOSION, 3));
        assertTrue(h.world.getExplosions().isEmpty());
        hit(h, h.player, creeper);
        final World.Explosion boom = h.world.getExplosions().get(0);
        // The blast is power 1 with no fire and no block breaking, with the creeper as its source.
        assertEquals(List.of(1f, false, false, creeper), List.of(boom.power(), boom.setFire(), boom.breakBlocks(), boom.source()));

        final Block stone = h.world.getBlockAt(2, 64, 0);
        final Block chest = h.world.getBlockAt(0, 64, 2);
        stone.setType(Material.STONE);
        chest.setType(Material.CHEST);
        final EntityExplodeEvent e = new EntityExplodeEvent(creeper, creeper.getLocation(), List.of(stone, chest), 1);
        h.fire(e);
        // The handler cancels the event and zeroes its yield. It removes the stone itself and
        // throws it as one falling block, while the chest stays; the stone sits at x = 2 from a
        // creeper at x = 0, so its x velocity is positive.
        assertTrue(e.isCancelled());
        assertEquals(0, e.getYield());
        assertEquals(Material.AIR, stone.getType());
        assertEquals(Material.CHEST, chest.getType());
        assertEquals(1, h.all(EntityType.FALLING_BLOCK).size());
        assertTrue(h.all(EntityType.FALLING_BLOCK).get(0).getVelocity().getX() > 0);

        final BooleanSupplier powered = () -> {
            final Creeper c = (Creeper) h.spawn(EntityType.CREEPER);
            h.fire(new EntitySpawnEvent(c));
            return c.isPowered();
        };
        // 200 creepers spawned on a normal night are all unpowered; on a blood night at least one
        // of up to 500 is powered.
        assertFalse(within(200, powered));
        BloodMoon.is_blood_night = true;
        assertTrue(within(500, powered));
    }

    @Test
    void endermen_in_the_end_hunt_the_player() throws Exception
    {
        final Host h = new Host();
        final World home = h.world;
        final World end = h.server.createWorld("world_the_end", World.Environment.THE_END);
        final LivingEntity enderman = (LivingEntity) end.spawnEntity(new Location(end, 5, 64, 5), EntityType.ENDERMAN);
        h.player.teleport(new Location(end, 0, 64, 0));
        // The event says the player left home, so the plugin sees an arrival in the End.
        h.fire(new PlayerChangedWorldEvent(h.player, home));
        h.ticks(199);
        assertNull(enderman.getTarget());
        // The target is set on the 200th tick after arrival and not before, together with a
        // glowing effect.
        h.ticks(1);
        assertEquals(h.player, enderman.getTarget());
        assertNotNull(enderman.getPotionEffect(PotionEffectType.GLOWING));

        enderman.setTarget(null);
        h.player.teleport(new Location(home, 0, 64, 0));
        // Leaving the End before the 200 ticks are up means no target is set even after 400 ticks.
        h.fire(new PlayerChangedWorldEvent(h.player, end));
        h.ticks(400);
        assertNull(enderman.getTarget());

        h.player.teleport(new Location(end, 0, 64, 0));
        h.fire(new PlayerChangedWorldEvent(h.player, home));
        // A dead player at health 0 is not targeted.
        h.player.setHealth(0);
        h.ticks(400);
        assertNull(enderman.getTarget());

        final Player alex = h.server.join("alex");
        alex.teleport(new Location(end, 0, 64, 0));
        h.fire(new PlayerChangedWorldEvent(alex, home));
        // A player who quit after entering the End is not targeted either.
        h.server.quit(alex);
        h.ticks(400);
        assertNull(enderman.getTarget());
    }

    @Test
    void evokers_summon_vindicators_for_vexes() throws Exception
    {
        final Host h = new Host();
        final EntitySpawnEvent e = new EntitySpawnEvent(h.spawn(EntityType.VEX));
        h.fire(e);
        // The vex spawn is cancelled and exactly one vindicator is spawned in its place.
        assertTrue(e.isCancelled());
        assertEquals(1, h.all(EntityType.VINDICATOR).size());
    }

    @Test
    void ghasts_fire_five_more_fireballs() throws Exception
    {
        final Host h = new Host();
        final Entity ghast = h.spawn(EntityType.GHAST);
        ghast.teleport(h.at(3, 80, 3));
        launch(h, EntityType.FIREBALL, ghast);
        // n is the expected count: one extra fireball after 1 tick, then one every 10 ticks until
        // there are 6.
        for (int n = 2; n <= 6; n++)
        {
            h.ticks(n == 2 ? 1 : 10);
            assertEquals(n, h.all(EntityType.FIREBALL).size());
        }
        for (Entity f : h.all(EntityType.FIREBALL))
            assertEquals(80, f.getLocation().getY());
        assertEquals(List.of(0L, 0L, 0L, 0L, 0L, 0L), turns(h.all(EntityType.FIREBALL)));
    }

    @Test
    void hitting_a_passive_mob_may_raise_an_illusioner() throws Exception
    {
        final Host h = new Host();
        // A hit pig dies by chance, so up to 20000 pigs are tried; within stops at the first
        // death, which is why exactly one illusioner is expected.
        assertTrue(within(20000, () -> {
            final Entity pig = h.spawn(EntityType.PIG);
            hit(h, h.player, pig);
            return pig.isDead();
        }));
        assertEquals(1, h.all(EntityType.ILLUSIONER).size());
        assertTrue(h.world.getSounds().contains(Sound.ENTITY_LIGHTNING_BOLT_IMPACT));

        Entity cow;
        // Cows are spawned until one survives its hit; a surviving cow is tagged hit = 1.
        do hit(h, h.player, cow = h.spawn(EntityType.COW)); while (cow.isDead());
        assertEquals(1, Tags.get(cow, "hit"));
        final Entity tagged = cow;
        // The non-null check always holds and only lets hit run inside the boolean. 3000 more hits
        // on the tagged cow never kill it, so the kill chance applies only to the first hit.
        assertFalse(within(3000, () -> hit(h, h.player, tagged) != null && tagged.isDead()));

        final LivingEntity illusioner = (LivingEntity) h.all(EntityType.ILLUSIONER).get(0);
        illusioner.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 600, 0));
        // A spell cast strips the illusioner's invisibility.
        h.fire(new EntitySpellCastEvent(illusioner));
        assertNull(illusioner.getPotionEffect(PotionEffectType.INVISIBILITY));
    }

    @Test
    void mobs_on_the_surface_may_come_with_a_skeleton_rider() throws Exception
    {
        final Host h = new Host();
        h.world.getBlockAt(0, 70, 0).setType(Material.STONE);
        // With stone at y = 70, mobs spawned at y = 70 may get a skeleton rider within 500 tries,
        // while mobs at y = 69 and pigs never get one in 200 or 500.
        for (EntityType t : List.of(EntityType.ZOMBIE, EntityType.SPIDER, EntityType.CREEPER, EntityType.ENDERMAN, EntityType.PIG))
            for (int y : new int[] {69, 70})
                assertEquals(y == 70 && t != EntityType.PIG, within(y == 70 ? 500 : 200, () -> {
                    final Entity e = h.world.spawnEntity(h.at(0, y, 0), t);
                    h.fire(new EntitySpawnEvent(e));
                    return !e.getPassengers().isEmpty() && e.getPassengers().get(0).getType() == EntityType.SKELETON;
                }), t + " at " + y);
    }

    @Test
    void piglins_barter_one_gold_nugget() throws Exception
    {
        final Host h = new Host();
        // The outcome list must be mutable: the handler leaves it holding just one gold nugget.
        final List<ItemStack> outcome = new ArrayList<>(List.of(new ItemStack(Material.STRING, 3), new ItemStack(Material.DIRT)));
        h.fire(new PiglinBarterEvent(h.spawn(EntityType.PIGLIN), outcome));
        assertEquals(1, outcome.size());
        assertEquals(Material.GOLD_NUGGET, outcome.get(0).getType());
        assertEquals(1, outcome.get(0).getAmount());
    }

    @Test
    void trading_may_bring_a_bad_omen() throws Exception
    {
        final Host h = new Host();
        for (Statistic s : List.of(Statistic.JUMP, Statistic.TRADED_WITH_VILLAGER))
            assertEquals(s == Statistic.TRADED_WITH_VILLAGER, within(200, () -> {
                final Player p = h.server.join("trader");
                h.fire(new PlayerStatisticIncrementEvent(p, s));
                return p.getPotionEffect(PotionEffectType.BAD_OMEN) != null
                        && h.thought(p, "The raiders have heard of your wealth... be wary.");
            }));
    }

    @Test
    void shulker_bullets_levitate_harder() throws Exception
    {
        final Host h = new Host();
        // An existing levitation of 1000 ticks at amplifier 0 is replaced by amplifier 3 for 40
        // ticks after the bullet hits.
        h.player.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 1000, 0));
        hit(h, h.spawn(EntityType.SHULKER_BULLET), h.player);
        final PotionEffect up = h.player.getPotionEffect(PotionEffectType.LEVITATION);
        assertEquals(3, up.getAmplifier());
        assertEquals(40, up.getDuration());
    }

    @Test
    void skeleton_arrows_carry_effects_and_split_in_a_blood_moon() throws Exception
    {
        final Host h = new Host();
        final Entity skeleton = h.spawn(EntityType.SKELETON);
        // Only some skeleton arrows carry a custom effect. The last arrow spawned is the one that
        // succeeded, and its effect lasts 40 ticks at amplifier 2.
        assertTrue(within(300, () -> !((Arrow) launch(h, EntityType.ARROW, skeleton)).getCustomEffects().isEmpty()));
        final List<Entity> arrows = h.all(EntityType.ARROW);
        final PotionEffect effect = ((Arrow) arrows.get(arrows.size() - 1)).getCustomEffects().get(0);
        assertEquals(List.of(40, 2), List.of(effect.getDuration(), effect.getAmplifier()));

        BloodMoon.is_blood_night = true;
        launch(h, EntityType.ARROW, skeleton);
        final List<Entity> now = h.all(EntityType.ARROW);
        // On a blood night one launch adds three arrows: the original at 0 and two more at ±15
        // degrees.
        assertEquals(arrows.size() + 3, now.size());
        assertEquals(List.of(-15L, 0L, 15L), turns(now.subList(arrows.size(), now.size())));

        for (EntityType t : List.of(EntityType.SKELETON, EntityType.ZOMBIE))
        {
            final EntityTargetLivingEntityEvent e = new EntityTargetLivingEntityEvent(skeleton, (LivingEntity) h.spawn(t));
            h.fire(e);
            // A skeleton targeting another skeleton is cancelled, while targeting a zombie is
            // allowed.
            assertEquals(t == EntityType.SKELETON, e.isCancelled());
        }
    }

    @Test
    void spiders_killed_by_players_may_throw_cobwebs() throws Exception
    {
        final Host h = new Host();
        for (Player killer : new Player[] {null, h.player})
            assertEquals(killer != null, within(killer == null ? 200 : 500, () -> {
                h.fire(new EntityDeathEvent((LivingEntity) h.spawn(EntityType.SPIDER), new DamageSource(killer), new ArrayList<>(), 5));
                return !h.all(EntityType.FALLING_BLOCK).isEmpty();
            }));
        // All five falling blocks come from the one successful death, since the first loop spawned
        // none.
        assertEquals(5, h.all(EntityType.FALLING_BLOCK).size());
        for (Entity web : h.all(EntityType.FALLING_BLOCK))
            assertEquals(Material.COBWEB, ((FallingBlock) web).getBlockData().getMaterial());
    }

    @Test
    void villagers_ask_three_times_as_much() throws Exception
    {
        final Host h = new Host();
        final Villager villager = (Villager) h.spawn(EntityType.VILLAGER);
        // Each pass appends a trade and opens the inventory. The first trade is seen twice yet
        // ends the same as the second, so prices are raised only once: 5 × 3 = 15, and 30 × 3 = 90
        // is capped at 64.
        for (int i = 0; i < 2; i++)
        {
            final MerchantRecipe trade = new MerchantRecipe(new ItemStack(Material.BREAD));
            trade.setIngredients(List.of(new ItemStack(Material.EMERALD, 5), new ItemStack(Material.EMERALD, 30)));
            final List<MerchantRecipe> trades = villager.getRecipes();
            trades.add(trade);
            villager.setRecipes(trades);
            h.fire(new InventoryOpenEvent(villager.getInventory()));
        }
        for (MerchantRecipe trade : villager.getRecipes())
            assertEquals(List.of(15, 64), trade.getIngredients().stream().map(ItemStack::getAmount).toList());
    }

    @Test
    void witches_throw_three_harmful_potions() throws Exception
    {
        final Host h = new Host();
        final ThrownPotion potion = (ThrownPotion) h.spawn(EntityType.POTION);
        final ItemStack item = potion.getItem();
        final PotionMeta pm = (PotionMeta) item.getItemMeta();
        // The thrown potion carries only regeneration at 300 ticks, amplifier 1, which the copies
        // must replace but whose duration and amplifier they keep.
        pm.addCustomEffect(new PotionEffect(PotionEffectType.REGENERATION, 300, 1), true);
        item.setItemMeta(pm);
        potion.setItem(item);
        potion.setShooter((LivingEntity) h.spawn(EntityType.WITCH));
        potion.setVelocity(AIM);
        h.fire(new ProjectileLaunchEvent(potion));

        final List<Entity> potions = h.all(EntityType.POTION);
        // The original at 0 plus two copies at ±15 degrees.
        assertEquals(List.of(-15L, 0L, 15L), turns(potions));
        final List<PotionEffectType> harmful = List.of(PotionEffectType.INSTANT_DAMAGE, PotionEffectType.POISON,
                PotionEffectType.SLOWNESS, PotionEffectType.WEAKNESS, PotionEffectType.NAUSEA, PotionEffectType.WITHER,
                PotionEffectType.BLINDNESS);
        for (Entity p : potions)
        {
            final List<PotionEffect> effects = new ArrayList<>(((ThrownPotion) p).getEffects());
            assertEquals(1, effects.size());
            assertTrue(harmful.contains(effects.get(0).getType()));
            // Each potion ends with exactly one harmful effect from this list, keeping 300 ticks
            // and amplifier 1.
            assertEquals(List.of(300, 1), List.of(effects.get(0).getDuration(), effects.get(0).getAmplifier()));
        }
    }

    @Test
    void wither_skeletons_greet_a_player_with_a_skull() throws Exception
    {
        final Host h = new Host();
        final Entity skeleton = h.spawn(EntityType.WITHER_SKELETON);
        h.player.teleport(h.at(5, 64, 0));
        for (int i = 0; i < 2; i++)
            h.fire(new EntityTargetLivingEntityEvent(skeleton, h.player));
        final List<Entity> skulls = h.all(EntityType.WITHER_SKULL);
        assertEquals(1, skulls.size());
        // The skull starts 1.62 above the y = 64 block both entities stand at, and flies at speed
        // 1 along +x toward the player 5 blocks away.
        assertEquals(64 + 1.62, skulls.get(0).getLocation().getY(), 1e-9);
        final Vector v = skulls.get(0).getVelocity();
        assertEquals(List.of(1.0, 0.0, 0.0), List.of(v.getX(), v.getY(), v.getZ()));
    }

    @Test
    void hitting_a_zombie_may_split_off_two_babies() throws Exception
    {
        final Host h = new Host();
        final Entity skeleton = h.spawn(EntityType.SKELETON);
        for (int i = 0; i < 3; i++)
        {
            final boolean baby = i == 0;
            // Three cases in order: a baby hit by the player, an adult hit by a skeleton, and an
            // adult hit by the player. Only the last may split, within 500 tries.
            final Entity damager = i == 1 ? skeleton : h.player;
            assertEquals(i == 2, within(i == 2 ? 500 : 200, () -> {
                final Ageable zombie = (Ageable) h.spawn(EntityType.ZOMBIE);
                if (baby) zombie.setBaby();
                final int before = h.all(EntityType.ZOMBIE).size();
                hit(h, damager, zombie);
                return h.all(EntityType.ZOMBIE).size() > before;
            }));
        }
        final List<Entity> zombies = h.all(EntityType.ZOMBIE);
        // The two newest zombies are the babies split off; the one spawned before them is the
        // adult that was hit.
        assertFalse(((Ageable) zombies.get(zombies.size() - 1)).isAdult());
        assertFalse(((Ageable) zombies.get(zombies.size() - 2)).isAdult());
        assertTrue(((Ageable) zombies.get(zombies.size() - 3)).isAdult());
    }
}
