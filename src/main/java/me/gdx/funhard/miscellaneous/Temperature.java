/*
 * Shows each online player a temperature reading once a second and penalises extremes. Joining
 * starts a per-player repeating task whose id is kept in timers under the player's UUID, and
 * quitting cancels and removes it. Each run sums a heat score from the climate underfoot, armor,
 * held items, some potion effects, burning and standing in water or powder snow. It then prints
 * the score on the action bar in Celsius, adding slowness and hunger above 7.5 or slowness and
 * weakness below 0.
 */
package me.gdx.funhard.miscellaneous;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.gdx.funhard.Main;
import me.gdx.funhard.auxiliary.Thought;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Temperature implements Listener {
    /**
     * Player UUID to scheduler id of that player's temperature task, so the quit handler can
     * cancel it.
     */
    private static Map<UUID, Integer> timers = new HashMap<>();

    private static double to_celsius(double temp){
        // The score is scaled linearly and then rounded to one decimal. A score of 0.8 gives
        // 65*0.8/21 - 0.81 = 1.666; times 10 that rounds to 17, so 1.7. The hot limit of 7.5 shows
        // as 22.4 and the cold limit of 0 as -0.8.
        return Math.round(10 * (65 * temp / 21 - 0.81)) / 10.0;
    }

    private static double get_heat(Player p){
        // Temperature of the block below the player
        double base = p.getWorld().getBlockAt(p.getLocation().subtract(new Vector(0, 1, 0))).getTemperature();

        // Data containers
        Map<Material, Double> armor_temperatures = new HashMap<>();
        // Each worn piece adds its own value, so a full iron set adds 4 × 0.4 = 1.6. The turtle
        // helmet is the only armor entry that cools.
        armor_temperatures.put(Material.LEATHER_BOOTS, 0.5);
        armor_temperatures.put(Material.LEATHER_LEGGINGS, 0.5);
        armor_temperatures.put(Material.LEATHER_CHESTPLATE, 0.5);
        armor_temperatures.put(Material.LEATHER_HELMET, 0.5);
        armor_temperatures.put(Material.CHAINMAIL_BOOTS, 0.2);
        armor_temperatures.put(Material.CHAINMAIL_LEGGINGS, 0.2);
        armor_temperatures.put(Material.CHAINMAIL_CHESTPLATE, 0.2);
        armor_temperatures.put(Material.CHAINMAIL_HELMET, 0.2);
        armor_temperatures.put(Material.IRON_BOOTS, 0.4);
        armor_temperatures.put(Material.IRON_LEGGINGS, 0.4);
        armor_temperatures.put(Material.IRON_CHESTPLATE, 0.4);
        armor_temperatures.put(Material.IRON_HELMET, 0.4);
        armor_temperatures.put(Material.GOLDEN_BOOTS, 0.3);
        armor_temperatures.put(Material.GOLDEN_LEGGINGS, 0.3);
        armor_temperatures.put(Material.GOLDEN_CHESTPLATE, 0.3);
        armor_temperatures.put(Material.GOLDEN_HELMET, 0.3);
        armor_temperatures.put(Material.DIAMOND_BOOTS, 0.5);
        armor_temperatures.put(Material.DIAMOND_LEGGINGS, 0.5);
        armor_temperatures.put(Material.DIAMOND_CHESTPLATE, 0.5);
        armor_temperatures.put(Material.DIAMOND_HELMET, 0.5);
        armor_temperatures.put(Material.NETHERITE_BOOTS, 0.7);
        armor_temperatures.put(Material.NETHERITE_LEGGINGS, 0.7);
        armor_temperatures.put(Material.NETHERITE_CHESTPLATE, 0.7);
        armor_temperatures.put(Material.NETHERITE_HELMET, 0.7);
        armor_temperatures.put(Material.TURTLE_HELMET, -0.1);

        Map<Material, Double> hand_items = new HashMap<>();
        hand_items.put(Material.TORCH, 2.0);
        hand_items.put(Material.REDSTONE_TORCH, 1.4);
        hand_items.put(Material.LAVA_BUCKET, 4.0);
        hand_items.put(Material.MAGMA_BLOCK, 5.0);
        hand_items.put(Material.FIRE_CHARGE, 5.0);
        hand_items.put(Material.POTION, -0.4);
        hand_items.put(Material.WATER_BUCKET, -0.8);
        hand_items.put(Material.ICE, -1.4);
        hand_items.put(Material.PACKED_ICE, -1.8);
        hand_items.put(Material.BLUE_ICE, -2.4);
        hand_items.put(Material.SNOW, -0.9);
        hand_items.put(Material.SNOW_BLOCK, -1.2);
        hand_items.put(Material.POWDER_SNOW_BUCKET, -1.4);
        hand_items.put(Material.SNOWBALL, -0.9);

        Map<PotionEffectType, Double> potions = new HashMap<>();
        potions.put(PotionEffectType.WATER_BREATHING, -0.3);
        potions.put(PotionEffectType.FIRE_RESISTANCE, -0.3);

        // Calculate armor heat (based on material)
        double armor = 0;
        // Empty armor slots can come back null, hence the null check before the lookup.
        for(ItemStack piece : p.getInventory().getArmorContents())
            if(piece != null && armor_temperatures.containsKey(piece.getType()))
                armor += armor_temperatures.get(piece.getType());

        // Calculate hand heat
        double hand = 0;
        // Both hands are counted, so a torch in each adds 4.0; items not in the map add nothing.
        hand += hand_items.getOrDefault(p.getInventory().getItemInMainHand().getType(), 0.0);
        hand += hand_items.getOrDefault(p.getInventory().getItemInOffHand().getType(), 0.0);

        // Calculate potion heat
        double potion = 0;
        // Each listed active effect subtracts 0.3, so water breathing plus fire resistance gives
        // -0.6.
        for(PotionEffect pe : p.getActivePotionEffects())
            if(potions.containsKey(pe.getType()))
                potion += potions.get(pe.getType());

        // Fire heat and water cold
        double fire = p.getFireTicks() > -20 ? 5 : 0;
        double water = (p.getWorld().getBlockAt(p.getLocation()).getType() == Material.WATER || p.getWorld().getBlockAt(p.getLocation()).getType() == Material.POWDER_SNOW) ? -5 : 0;

        // With base 0.8, full iron 1.6 and a torch 2.0, the score is 4.4, shown as 12.8°c. A lava
        // bucket instead of the torch while burning gives 0.8 + 1.6 + 4 + 5 = 11.4, which is past
        // the hot limit.
        return base + armor + hand + potion + fire + water;
    }

    @EventHandler
    public static void addTimer(PlayerJoinEvent e){
        Player p = e.getPlayer();

        Thought.think(p, "You can use /fhelp to get started.");

        // The task captures this Player object and runs every 20 ticks, starting immediately.
        timers.put(p.getUniqueId(), Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.get_instance(), () -> {
            double temperature = get_heat(p);
            if(temperature > 7.5){
                // Effects last 21 ticks against a 20-tick period, so they stay continuous while
                // the condition holds and lapse a tick after it ends. The flags make them ambient,
                // with no particles or icon.
                p.addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS, 21, 0, true, false, false));
                p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 21, 0, true, false, false));
                p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(ChatColor.RED + "You are too hot! (" + to_celsius(temperature) + "°c)"));
            }else if(temperature < 0){
                p.addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS, 21, 0, true, false, false));
                p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 21, 0, true, false, false));
                p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(ChatColor.BLUE + "You are too cold! (" + to_celsius(temperature) + "°c)"));
            }else{
                p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent("Current temperature: " + to_celsius(temperature) + "°c"));
            }
        }, 0, 20));
    }

    @EventHandler
    public static void clearTimer(PlayerQuitEvent e){
        if(timers.containsKey(e.getPlayer().getUniqueId())){
            // remove deletes the entry and returns the id to cancel, so the map holds no entry for
            // a player who has left.
            Bukkit.getScheduler().cancelTask(timers.remove(e.getPlayer().getUniqueId()));
        }
    }
}
