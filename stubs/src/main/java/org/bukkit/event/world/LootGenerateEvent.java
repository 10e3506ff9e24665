// Stand-in for the Spigot API (no registry serves it): loot being put into a container that an entity opened.
package org.bukkit.event.world;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class LootGenerateEvent extends Event {
    private final Entity entity;
    private final List<ItemStack> loot;

    public LootGenerateEvent(Entity entity, List<ItemStack> loot) {
        this.entity = entity;
        this.loot = loot;
    }

    public Entity getEntity() { return entity; }
    public List<ItemStack> getLoot() { return loot; }
}
