// Stand-in for the Spigot API (no registry serves it): a thrown potion; its effects are those of its item.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;

public class ThrownPotion extends Projectile {
    private ItemStack item = new ItemStack(Material.SPLASH_POTION);

    public ItemStack getItem() { return item.clone(); }
    public void setItem(ItemStack item) { this.item = item.clone(); }
    public Collection<PotionEffect> getEffects() { return ((PotionMeta) item.getItemMeta()).getCustomEffects(); }
}
