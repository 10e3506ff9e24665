// Stand-in for the Spigot API (no registry serves it): an enchanting table showing its offers.
package org.bukkit.event.enchantment;

import org.bukkit.enchantments.EnchantmentOffer;
import org.bukkit.event.Event;

public class PrepareItemEnchantEvent extends Event {
    private final EnchantmentOffer[] offers;

    public PrepareItemEnchantEvent(EnchantmentOffer[] offers) { this.offers = offers; }

    public EnchantmentOffer[] getOffers() { return offers; }
}
