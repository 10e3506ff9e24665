// Stand-in for the Spigot API (no registry serves it): entity types, each with the stand-in class that World.spawnEntity creates for it.
package org.bukkit.entity;

public enum EntityType {
    ARMADILLO, ARROW(Arrow.class), AXOLOTL, BLAZE, BOGGED, CAT, CAVE_SPIDER, CHICKEN, COW, CREAKING, CREEPER(Creeper.class),
    DONKEY, ENDERMAN(Enderman.class), FALLING_BLOCK(FallingBlock.class), FIREBALL(Fireball.class), FOX, FROG, GHAST, GOAT,
    HORSE, HUSK, ILLUSIONER(Illusioner.class), ITEM(Item.class), LIGHTNING_BOLT(LightningStrike.class), LLAMA, MOOSHROOM,
    MULE, OCELOT, PIG, PIGLIN, PLAYER(Player.class), POLAR_BEAR, POTION(ThrownPotion.class), RABBIT, SHEEP,
    SHULKER_BULLET(Projectile.class), SKELETON, SMALL_FIREBALL(SmallFireball.class), SPIDER, STRAY, TURTLE, VEX,
    VILLAGER(Villager.class), VINDICATOR(Vindicator.class), WITCH, WITHER_SKELETON(WitherSkeleton.class),
    WITHER_SKULL(WitherSkull.class), WOLF, ZOMBIE(Zombie.class);

    private final Class<? extends Entity> entityClass;

    /**
     * Types given no class here map to plain LivingEntity, whereas in Spigot each such type, such
     * as BLAZE, has its own interface.
     */
    EntityType() { this(LivingEntity.class); }

    EntityType(Class<? extends Entity> entityClass) { this.entityClass = entityClass; }

    public Class<? extends Entity> getEntityClass() { return entityClass; }
}
