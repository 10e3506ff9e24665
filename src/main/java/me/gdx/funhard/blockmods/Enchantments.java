/*
 * Makes enchanting harsher: offered XP costs rise by half when the table prepares, and a completed
 * enchantment may gain a curse, with a chance that falls as its level cost grows.
 */
package me.gdx.funhard.blockmods;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import me.gdx.funhard.auxiliary.Randomness;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentOffer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.enchantment.PrepareItemEnchantEvent;

public class Enchantments implements Listener
{
    @EventHandler
    public static void onEnchant(EnchantItemEvent e)
    {
        final int level = e.getExpLevelCost();

        // Curse chance is inversely proportional to the level cost
        if(new Random().nextDouble() <= (2.0/level))
        {
            final List<Enchantment> curses = Arrays.asList(Enchantment.BINDING_CURSE, Enchantment.VANISHING_CURSE);
            e.getEnchantsToAdd().put(Randomness.choose(curses), 1);
        }
    }

    @EventHandler
    public static void onPrep(PrepareItemEnchantEvent e)
    {
        for(EnchantmentOffer offer: e.getOffers())
        {
            // Increase XP costs by 50% for all enchantment offers
            if(offer != null)
                offer.setCost((int) Math.round(offer.getCost() * 1.5));
        }
    }
}
