/*
 * Each time a player's villager-trade statistic rises, there is a 30% chance to give them Bad Omen
 * and show a warning message through Thought.
 */
package me.gdx.funhard.mobmods;

import java.util.Random;

import me.gdx.funhard.auxiliary.Thought;

import org.bukkit.Statistic;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerStatisticIncrementEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Raiders implements Listener {
    @EventHandler
    public static void onTrade(PlayerStatisticIncrementEvent e){
        if(e.getStatistic() != Statistic.TRADED_WITH_VILLAGER) return;
        if(new Random().nextDouble() <= 0.3){
            // Amplifier 1 (level II) for 2,000,000 ticks, ambient, with no particles and no icon.
            e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.BAD_OMEN, 2000000, 1, true, false, false));
            Thought.think(e.getPlayer(), "The raiders have heard of your wealth... be wary.");
        }
    }
}
