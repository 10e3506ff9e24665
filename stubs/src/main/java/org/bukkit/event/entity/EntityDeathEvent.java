// Stand-in for the Spigot API (no registry serves it): a living entity dying, with its drops and experience.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.damage.DamageSource;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

public class EntityDeathEvent extends EntityEvent {
    private final DamageSource source;
    private final List<ItemStack> drops;
    private int exp;

    public EntityDeathEvent(LivingEntity entity, DamageSource source, List<ItemStack> drops, int exp) {
        super(entity);
        this.source = source;
        this.drops = drops;
        this.exp = exp;
    }

    @Override
    public LivingEntity getEntity() { return (LivingEntity) entity; }
    public DamageSource getDamageSource() { return source; }
    public List<ItemStack> getDrops() { return drops; }
    public int getDroppedExp() { return exp; }
    public void setDroppedExp(int exp) { this.exp = exp; }
}
