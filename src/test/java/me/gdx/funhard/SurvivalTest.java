/*
 * Tests of the plugin's survival changes, each on a fresh Host. They cover sprains and splints,
 * blocked crafting with plugin items, a temperature readout with heat and cold effects, a
 * damage-undoing totem, sleep rules, blood moons, weather, enchanting, nether boiling, powder
 * snow, shriekers, fire spread and lightning. Tags reads the markers the plugin puts on players
 * and items. Blood-moon state is the static BloodMoon.is_blood_night, which Host clears and some
 * tests set by hand.
 */
package me.gdx.funhard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.gdx.funhard.auxiliary.Tags;
import me.gdx.funhard.miscellaneous.BloodMoon;

import org.bukkit.ChatColor;
import org.bukkit.GameEvent;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.SculkShrieker;
import org.bukkit.damage.DamageSource;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentOffer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockSpreadEvent;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.enchantment.PrepareItemEnchantEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.weather.LightningStrikeEvent;
import org.bukkit.event.world.GenericGameEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.potion.PotionType;
import org.junit.jupiter.api.Test;

class SurvivalTest
{
    private static final PotionEffectType SLOWNESS = PotionEffectType.SLOWNESS;

    private static void fall(Host h, Entity e, DamageCause cause)
    {
        // 20 damage of the given cause; only FALL damage to a player should sprain.
        h.fire(new EntityDamageEvent(e, cause, 20));
    }

    private static ItemStack splint(Host h, int amount)
    {
        // Splints are built from the registered recipe's result so they carry the same tags as a
        // crafted one.
        final ItemStack i = h.server.getRecipe(Tags.key("fh_splint")).getResult();
        i.setAmount(amount);
        return i;
    }

    @Test
    void a_hard_fall_sprains_the_ankle_once() throws Exception
    {
        final Host h = new Host();
        fall(h, h.player, DamageCause.FALL);
        // A second fall adds neither a second message nor a stronger slowness.
        fall(h, h.player, DamageCause.FALL);

        final PotionEffect slow = h.player.getPotionEffect(SLOWNESS);
        assertEquals(1, slow.getAmplifier());
        assertEquals(200000, slow.getDuration());
        // subList from 1 skips the /fhelp hint sent on join, leaving exactly one sprain message.
        assertEquals(List.of(ChatColor.BOLD + "You just sprained your ankle! You'd better make a splint. (Check your recipe book)"
                + ChatColor.RESET), h.player.getMessages().subList(1, h.player.getMessages().size()));
        assertTrue(h.player.hasDiscoveredRecipe(new NamespacedKey("funhard", "fh_splint")));
        assertTrue(Tags.has(h.player, "needs_splint"));

        final Player hit = h.server.join("alex");
        // Non-fall damage to a player and a fall by a zombie both leave slowness off.
        fall(h, hit, DamageCause.ENTITY_ATTACK);
        final LivingEntity zombie = (LivingEntity) h.spawn(EntityType.ZOMBIE);
        fall(h, zombie, DamageCause.FALL);
        assertNull(hit.getPotionEffect(SLOWNESS));
        assertNull(zombie.getPotionEffect(SLOWNESS));
    }

    @Test
    void a_splint_mends_a_sprain() throws Exception
    {
        final Host h = new Host();
        final ShapedRecipe r = (ShapedRecipe) h.server.getRecipe(new NamespacedKey("funhard", "fh_splint"));
        // Shape: string, stick, string across the middle row, with the top and bottom rows empty.
        assertEquals(List.of("   ", "sSs", "   "), List.of(r.getShape()));
        assertEquals(Material.STRING, r.getIngredientMap().get('s').getType());
        assertEquals(Material.STICK, r.getIngredientMap().get('S').getType());
        final ItemStack made = r.getResult();
        assertEquals(Material.NAUTILUS_SHELL, made.getType());
        assertEquals(ChatColor.RESET + "Splint", made.getItemMeta().getDisplayName());
        assertEquals(List.of("splint"), made.getItemMeta().getCustomModelDataComponent().getStrings());
        assertTrue(Tags.has(made, "is_splint") && Tags.has(made, "fh_item"));

        final ItemStack held = splint(h, 2);
        h.player.getInventory().setItemInMainHand(held);
        // Without a sprain the splint is refused and the stack keeps both items; a right click on
        // a block is handled as a use too.
        h.fire(new PlayerInteractEvent(h.player, Action.RIGHT_CLICK_BLOCK, held, EquipmentSlot.HAND));
        assertTrue(h.thought(h.player, "I don't need this right now."));
        assertEquals(2, held.getAmount());

        fall(h, h.player, DamageCause.FALL);
        h.fire(new PlayerInteractEvent(h.player, Action.RIGHT_CLICK_AIR, held, EquipmentSlot.HAND));
        // One splint is used, and both the slowness and the needs_splint marker are cleared.
        assertEquals(1, held.getAmount());
        assertNull(h.player.getPotionEffect(SLOWNESS));
        assertFalse(Tags.has(h.player, "needs_splint"));
        assertTrue(h.thought(h.player, "That feels better."));
    }

    @Test
    void milk_does_not_cure_a_sprain() throws Exception
    {
        final Host h = new Host();
        final Player well = h.server.join("alex");
        fall(h, h.player, DamageCause.FALL);
        for (Player p : List.of(h.player, well))
        {
            p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 0));
            p.setItemInUse(new ItemStack(Material.MILK_BUCKET));
            final PlayerItemConsumeEvent e = new PlayerItemConsumeEvent(p, p.getItemInUse());
            h.fire(e);
            // The sprained player's drink is cancelled and the bucket kept; the other player's
            // goes through and the bucket is used up.
            assertEquals(p == h.player, e.isCancelled());
            assertEquals(p == h.player ? 0 : 1, p.getItemInUse().getAmount());
        }
        // Even so, every effect but slowness is gone from the sprained player, while the other
        // player keeps speed.
        assertEquals(List.of(SLOWNESS), h.player.getActivePotionEffects().stream().map(PotionEffect::getType).toList());
        assertTrue(h.thought(h.player, "I should really get a splint for my leg..."));
        assertNotNull(well.getPotionEffect(PotionEffectType.SPEED));
    }

    @Test
    void plugin_items_cannot_be_crafted_with() throws Exception
    {
        final Host h = new Host();
        for (ItemStack ingredient : List.of(splint(h, 1), new ItemStack(Material.STICK)))
        {
            final CraftingInventory grid = new CraftingInventory();
            grid.setItem(4, ingredient);
            grid.setResult(new ItemStack(Material.TORCH));
            h.fire(new PrepareItemCraftEvent(grid));
            // A grid holding a plugin item loses its result, while a plain stick keeps the torch.
            assertEquals(ingredient.getType() == Material.STICK, grid.getResult() != null);
        }
    }

    @Test
    void temperature_shows_every_second_until_quitting() throws Exception
    {
        final Host h = new Host();
        assertTrue(h.thought(h.player, "You can use /fhelp to get started."));
        h.ticks(20);
        // The first readout comes after 20 ticks, with no colour for a mild temperature.
        assertEquals(List.of("Current temperature: 1.7°c"), h.player.getActionBar());

        h.player.setFireTicks(100);
        h.player.getInventory().setItemInMainHand(new ItemStack(Material.LAVA_BUCKET));
        h.ticks(20);
        // Fire ticks and a held lava bucket raise the reading to 29.5 and add hunger and slowness;
        // it is the second readout on the action bar.
        assertEquals(ChatColor.RED + "You are too hot! (29.5°c)", h.player.getActionBar().get(1));
        assertNotNull(h.player.getPotionEffect(PotionEffectType.HUNGER));
        assertNotNull(h.player.getPotionEffect(SLOWNESS));

        final Player cold = h.server.join("alex");
        cold.getInventory().setItemInOffHand(new ItemStack(Material.BLUE_ICE));
        h.ticks(20);
        // Blue ice in the off hand drops the reading to -5.8 and adds weakness and slowness.
        assertEquals(ChatColor.BLUE + "You are too cold! (-5.8°c)", cold.getActionBar().get(0));
        assertNotNull(cold.getPotionEffect(PotionEffectType.WEAKNESS));
        assertNotNull(cold.getPotionEffect(SLOWNESS));

        h.server.quit(h.player);
        h.ticks(40);
        // h.player had readouts at 20, 40 and 60 ticks; none are added in the 40 ticks after
        // quitting.
        assertEquals(3, h.player.getActionBar().size());
    }

    @Test
    void a_held_totem_undoes_damage() throws Exception
    {
        final Host h = new Host();
        final Item dropped = (Item) h.spawn(EntityType.ITEM);
        dropped.setItemStack(new ItemStack(Material.TOTEM_OF_UNDYING));
        h.fire(new EntityPickupItemEvent(h.player, dropped));
        // Picking up a totem renames it.
        assertEquals("Totem of Undamaging", dropped.getItemStack().getItemMeta().getDisplayName());

        final Player bare = h.server.join("alex");
        h.player.getInventory().setItemInOffHand(dropped.getItemStack());
        for (Player p : List.of(h.player, bare))
        {
            p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 1));
            p.setHealth(15);
            h.fire(new EntityDamageEvent(p, DamageCause.ENTITY_ATTACK, 5));
            // Health is set to 10 by hand after the damage event.
            p.setHealth(10);
        }
        h.ticks(1);
        assertNull(h.player.getPotionEffect(PotionEffectType.SPEED));
        // One tick later the holder's effects are replaced by instant damage at amplifier 100.
        assertEquals(100, h.player.getPotionEffect(PotionEffectType.INSTANT_DAMAGE).getAmplifier());
        h.ticks(1);
        // A tick after that only the saved speed is back and health is restored to the 15 it had
        // before the hit; the player without a totem stays at 10.
        assertEquals(List.of(PotionEffectType.SPEED), h.player.getActivePotionEffects().stream().map(PotionEffect::getType).toList());
        assertEquals(15, h.player.getHealth());
        assertEquals(10, bare.getHealth());
        assertNull(bare.getPotionEffect(PotionEffectType.INSTANT_DAMAGE));
    }

    @Test
    void no_sleeping_in_thunder_or_a_blood_moon() throws Exception
    {
        final Host h = new Host();
        for (int i = 0; i < 3; i++)
        {
            h.world.setThundering(i == 1);
            BloodMoon.is_blood_night = i == 2;
            final PlayerBedEnterEvent e = new PlayerBedEnterEvent(h.player, PlayerBedEnterEvent.BedEnterResult.OK);
            h.fire(e);
            // Three tries: a clear night, thunder and a blood moon; only the last two are
            // cancelled.
            assertEquals(i > 0, e.isCancelled());
        }
        assertTrue(h.thought(h.player, "The thunder's way too loud for me to sleep right now"));
        assertTrue(h.thought(h.player, "I'm way too scared to sleep right now"));
        // Exactly one refusal message per cancelled try besides the join hint.
        assertEquals(2, h.player.getMessages().size() - 1);
    }

    @Test
    void blood_moons_come_one_night_in_ten() throws Exception
    {
        final Host h = new Host();
        // One loop is one night: 20 ticks at time 0, then 20 at 11900. It runs for up to 400
        // nights until a blood moon starts, with no falling-lava particles before it.
        for (int night = 0; night < 400 && !BloodMoon.is_blood_night; night++)
        {
            assertEquals(0, h.world.getParticleCount(Particle.FALLING_LAVA));
            h.world.setTime(0);
            h.ticks(20);
            h.world.setTime(11900);
            h.ticks(20);
        }
        assertTrue(BloodMoon.is_blood_night);
        assertTrue(h.thought(h.player, "Something doesn't feel right..."));
        assertTrue(h.world.getParticleCount(Particle.FALLING_LAVA) > 0);

        final LivingEntity zombie = (LivingEntity) h.world.spawnEntity(h.at(0, 64, 0), EntityType.ZOMBIE);
        final EntityDeathEvent death = new EntityDeathEvent(zombie, new DamageSource(null), new ArrayList<>(), 5);
        h.fire(death);
        // A zombie dying on a blood night drops 10 experience where the event started with 5.
        assertEquals(10, death.getDroppedExp());

        h.fire(new CreatureSpawnEvent(zombie, CreatureSpawnEvent.SpawnReason.SPAWNER));
        // A SPAWNER spawn adds no twin.
        assertEquals(1, h.all(EntityType.ZOMBIE).size());
        for (int x = -10; x <= 10; x++)
            for (int z = -10; z <= 10; z++)
                h.world.getBlockAt(x, 70, z).setType(Material.STONE);
        // After a stone layer at y = 70 covering x and z from -10 to 10, a NATURAL spawn adds a
        // twin on top at y = 71 inside that square.
        h.fire(new CreatureSpawnEvent(zombie, CreatureSpawnEvent.SpawnReason.NATURAL));
        final Entity twin = h.all(EntityType.ZOMBIE).get(1);
        assertTrue(Math.abs(twin.getLocation().getX()) <= 10 && Math.abs(twin.getLocation().getZ()) <= 10);
        assertEquals(71, twin.getLocation().getY());

        h.world.setTime(0);
        h.ticks(20);
        assertTrue(h.thought(h.player, "Thank god that's over."));
        // Morning ends the blood moon, and the falling-lava particles stop growing.
        assertFalse(BloodMoon.is_blood_night);
        final int drops = h.world.getParticleCount(Particle.FALLING_LAVA);
        h.ticks(20);
        assertEquals(drops, h.world.getParticleCount(Particle.FALLING_LAVA));

        h.fire(new CreatureSpawnEvent(zombie, CreatureSpawnEvent.SpawnReason.NATURAL));
        // Once the blood moon is over, a natural spawn adds one zombie rather than a pair.
        assertEquals(2, h.all(EntityType.ZOMBIE).size());
    }

    @Test
    void rain_brings_thunder_and_lasts_longer() throws Exception
    {
        final Host h = new Host();
        h.world.setWeatherDuration(1000);
        h.world.setStorm(true);
        assertTrue(h.world.hasStorm() && h.world.isThundering());
        // Starting a storm turns on thunder and doubles the 1000-tick duration to 2000; ending it
        // brings the duration back to 1000.
        assertEquals(2000, h.world.getWeatherDuration());
        h.world.setStorm(false);
        assertEquals(1000, h.world.getWeatherDuration());
    }

    @Test
    void enchanting_costs_more_and_may_curse() throws Exception
    {
        final Host h = new Host();
        final EnchantmentOffer[] offers = {new EnchantmentOffer(Enchantment.SHARPNESS, 1, 5), null,
                new EnchantmentOffer(Enchantment.SHARPNESS, 3, 30)};
        h.fire(new PrepareItemEnchantEvent(offers));
        // The null middle offer is skipped. The costs match cost × 1.5 rounded up: 5 gives 7.5,
        // which becomes 8, and 30 gives 45.
        assertEquals(8, offers[0].getCost());
        assertEquals(45, offers[2].getCost());

        final EnchantItemEvent cheap = new EnchantItemEvent(2, new HashMap<>());
        h.fire(cheap);
        // A level-2 enchant gets one curse at level 1, either binding or vanishing; getOrDefault
        // reads binding first and falls back to vanishing.
        assertEquals(1, cheap.getEnchantsToAdd().getOrDefault(Enchantment.BINDING_CURSE,
                cheap.getEnchantsToAdd().get(Enchantment.VANISHING_CURSE)));

        boolean cursed = true;
        // Stops at the first level-30 enchant that adds no curse; at least one of 500 must be
        // uncursed.
        for (int i = 0; i < 500 && cursed; i++)
        {
            final EnchantItemEvent dear = new EnchantItemEvent(30, new HashMap<>());
            h.fire(dear);
            cursed = !dear.getEnchantsToAdd().isEmpty();
        }
        assertFalse(cursed);
    }

    @Test
    void liquids_boil_away_in_the_nether() throws Exception
    {
        final Host h = new Host();
        final World nether = h.server.createWorld("world_nether", World.Environment.NETHER);
        final Material[] kept = {Material.POTION, Material.LINGERING_POTION, Material.STICK};
        final Material[] lost = {Material.POTION, Material.SPLASH_POTION, Material.WATER_BUCKET, Material.MILK_BUCKET,
                Material.ICE, Material.PACKED_ICE, Material.BLUE_ICE};
        for (int i = 0; i < kept.length + lost.length; i++)
            h.player.getInventory().setItem(i, new ItemStack(i < kept.length ? kept[i] : lost[i - kept.length]));
        // Slot 0 becomes a fire-resistance potion and slot 1 a lingering long fire-resistance one.
        for (int i = 0; i < 2; i++)
        {
            final ItemStack fire = h.player.getInventory().getItem(i);
            final PotionMeta pm = (PotionMeta) fire.getItemMeta();
            pm.setBasePotionType(i == 0 ? PotionType.FIRE_RESISTANCE : PotionType.LONG_FIRE_RESISTANCE);
            fire.setItemMeta(pm);
        }

        final World from = h.player.getWorld();
        h.player.teleport(new Location(h.server.createWorld("other", World.Environment.NORMAL), 0, 64, 0));
        h.fire(new PlayerChangedWorldEvent(h.player, from));
        // Moving to another normal world leaves the plain potion in slot 3 as it was.
        assertEquals(Material.POTION, h.player.getInventory().getItem(kept.length).getType());

        h.player.teleport(new Location(nether, 0, 64, 0));
        h.fire(new PlayerChangedWorldEvent(h.player, from));
        final List<String> after = new ArrayList<>();
        for (ItemStack i : h.player.getInventory())
            if (i != null) after.add(i.getType() + "x" + i.getAmount());
        // In the Nether, the fire-resistance potions and the stick stay. Plain and splash potions
        // become glass bottles, water and milk become empty buckets, and each ice stack drops to
        // amount 0.
        assertEquals(List.of("POTIONx1", "LINGERING_POTIONx1", "STICKx1", "GLASS_BOTTLEx1", "GLASS_BOTTLEx1",
                "BUCKETx1", "BUCKETx1", "ICEx0", "PACKED_ICEx0", "BLUE_ICEx0"), after);
        // The extinguish sound plays once, in the Nether only.
        assertEquals(List.of(Sound.BLOCK_FIRE_EXTINGUISH), nether.getSounds());
        assertTrue(h.world.getSounds().isEmpty());
    }

    @Test
    void powder_snow_is_deadly() throws Exception
    {
        final Host h = new Host();
        for (Material m : List.of(Material.POWDER_SNOW, Material.STONE))
        {
            final Block b = h.world.getBlockAt(0, 64, 0);
            b.setType(m);
            final EntityDamageByBlockEvent e = new EntityDamageByBlockEvent(b, h.player, DamageCause.FREEZE, 1);
            h.fire(e);
            // FREEZE damage from powder snow becomes 100000, while the same damage from stone
            // stays at 1.
            assertEquals(m == Material.STONE ? 1 : 100000, e.getDamage());
        }
    }

    @Test
    void a_shriek_sets_the_warning_level_to_four() throws Exception
    {
        final Host h = new Host();
        final Block b = h.world.getBlockAt(5, 64, 5);
        b.setType(Material.SCULK_SHRIEKER);
        h.fire(new GenericGameEvent(GameEvent.SHRIEK, b.getLocation()));
        // A shriek event at the block sets its warning level to 4.
        assertEquals(4, ((SculkShrieker) b.getState()).getWarningLevel());
    }

    @Test
    void fire_spreading_to_grass_lights_the_block_above() throws Exception
    {
        final Host h = new Host();
        final Block grass = h.world.getBlockAt(0, 63, 0);
        final Block fire = h.world.getBlockAt(1, 64, 0);
        grass.setType(Material.GRASS_BLOCK);
        fire.setType(Material.FIRE);
        h.fire(new BlockSpreadEvent(grass, fire));
        // Fire spreading onto the grass also lights the air block above it.
        assertEquals(Material.FIRE, h.world.getBlockAt(0, 64, 0).getType());
    }

    @Test
    void lightning_flings_blocks_but_not_chests() throws Exception
    {
        final Host h = new Host();
        // Blocks at y = 63 around a bolt at 0, 64, 0: the stone below and the dirt at x = 2 are
        // flung, the chest at z = 1 is kept, and the stone at x = 4 is out of reach.
        h.world.getBlockAt(0, 63, 0).setType(Material.STONE);
        h.world.getBlockAt(2, 63, 0).setType(Material.DIRT);
        h.world.getBlockAt(0, 63, 1).setType(Material.CHEST);
        h.world.getBlockAt(4, 63, 0).setType(Material.STONE);
        final LightningStrike bolt = (LightningStrike) h.spawn(EntityType.LIGHTNING_BOLT);
        h.fire(new LightningStrikeEvent(h.world, bolt));

        assertEquals(Material.AIR, h.world.getBlockAt(0, 63, 0).getType());
        assertEquals(Material.AIR, h.world.getBlockAt(2, 63, 0).getType());
        assertEquals(Material.CHEST, h.world.getBlockAt(0, 63, 1).getType());
        assertEquals(Material.STONE, h.world.getBlockAt(4, 63, 0).getType());
        final List<FallingBlock> flung = h.all(EntityType.FALLING_BLOCK).stream()
                .map(e -> (FallingBlock) e).toList();
        assertEquals(2, flung.size());
        assertEquals(0, flung.get(0).getVelocity().getX());
        // In spawn order, the stone straight below has x velocity 0 and the dirt has x = 2 ·
        // cos(2π/13) / 3 ≈ 0.590.
        assertEquals(2 * Math.cos(2 * Math.PI / 13) / 3, flung.get(1).getVelocity().getX(), 1e-9);
        assertEquals(Material.DIRT, flung.get(1).getBlockData().getMaterial());
    }
}
