// Stand-in for the Spigot API (no registry serves it): a spellcaster casting a spell.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

public class EntitySpellCastEvent extends EntityEvent {
    public EntitySpellCastEvent(LivingEntity caster) { super(caster); }

    @Override
    public LivingEntity getEntity() { return (LivingEntity) entity; }
}
