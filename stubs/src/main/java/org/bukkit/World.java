// Stand-in for the Spigot API (no registry serves it): a world of blocks kept in a map (AIR where none was set), its
// clock and weather, and the explosions, sounds and particles made in it, kept for callers to read.
package org.bukkit;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.weather.WeatherChangeEvent;

public class World {
    public enum Environment { NORMAL, NETHER, THE_END }

    public record Explosion(Location location, float power, boolean setFire, boolean breakBlocks, Entity source) {}

    private final Environment environment;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<Explosion> explosions = new ArrayList<>();
    private final List<Sound> sounds = new ArrayList<>();
    private final Map<Particle, Integer> particles = new EnumMap<>(Particle.class);
    private double temperature = 0.8;
    private long time;
    private boolean storm;
    private boolean thundering;
    private int weatherDuration;

    public World(String name, Environment environment) {
        this.environment = environment;
    }

    public Environment getEnvironment() { return environment; }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z));
    }

    public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }
    public BlockData getBlockData(Location l) { return getBlockAt(l).getBlockData(); }
    /**
     * Only the material is kept, so any other state carried in the data is lost.
     */
    public void setBlockData(Location l, BlockData data) { getBlockAt(l).setType(data.getMaterial()); }

    /**
     * Only blocks that a caller has already set or fetched are scanned, and a column with none
     * gives -64, whereas Spigot reads the real terrain.
     */
    public int getHighestBlockYAt(Location l) {
        int y = -64;
        for (Block b : blocks.values())
            if (b.getX() == l.getBlockX() && b.getZ() == l.getBlockZ() && b.getType() != Material.AIR)
                y = Math.max(y, b.getY());
        return y;
    }

    /** The biome temperature of every block in this world. */
    public double getTemperature() { return temperature; }
    public void setTemperature(double temperature) { this.temperature = temperature; }

    public long getTime() { return time; }
    public void setTime(long time) { this.time = Math.floorMod(time, 24000L); }

    public boolean hasStorm() { return storm; }

    /** As on a server, the change is announced first and does not happen if a listener cancels it. */
    public void setStorm(boolean storm) {
        WeatherChangeEvent event = new WeatherChangeEvent(this, storm);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) this.storm = storm;
    }

    public boolean isThundering() { return thundering; }
    /**
     * Spigot fires a cancellable ThunderChangeEvent first, but this stub just sets the flag.
     */
    public void setThundering(boolean thundering) { this.thundering = thundering; }
    public int getWeatherDuration() { return weatherDuration; }
    public void setWeatherDuration(int duration) { weatherDuration = duration; }

    public List<Entity> getEntities() {
        List<Entity> list = new ArrayList<>();
        for (Entity e : Bukkit.getServer().getEntities())
            if (e.getWorld() == this) list.add(e);
        return list;
    }

    public List<Player> getPlayers() {
        List<Player> list = new ArrayList<>();
        for (Entity e : getEntities())
            if (e instanceof Player p) list.add(p);
        return list;
    }

    public <T extends Entity> T spawn(Location location, Class<T> type) {
        for (EntityType t : EntityType.values())
            if (t.getEntityClass() == type) return type.cast(spawnEntity(location, t));
        throw new IllegalArgumentException("Cannot spawn an entity for " + type.getName());
    }

    public Entity spawnEntity(Location location, EntityType type) {
        try {
            Entity entity = type.getEntityClass().getDeclaredConstructor().newInstance();
            entity.setType(type);
            entity.teleport(new Location(this, location.getX(), location.getY(), location.getZ()));
            Bukkit.getServer().getEntities().add(entity);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public FallingBlock spawnFallingBlock(Location location, BlockData data) {
        FallingBlock block = spawn(location, FallingBlock.class);
        block.setBlockData(data);
        return block;
    }

    /**
     * The explosion is only recorded: nothing is broken, burned or hurt. True comes back even
     * where Spigot would report a cancelled explosion as false.
     */
    public boolean createExplosion(Location l, float power, boolean setFire, boolean breakBlocks, Entity source) {
        return explosions.add(new Explosion(l.clone(), power, setFire, breakBlocks, source));
    }

    /**
     * Location, volume and pitch are ignored, and only the sound itself is kept.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) { sounds.add(sound); }

    public void spawnParticle(Particle particle, Location l, int count, double dx, double dy, double dz, double extra) {
        particles.merge(particle, count, Integer::sum);
    }

    public void spawnParticle(Particle particle, double x, double y, double z, int count, double dx, double dy, double dz) {
        particles.merge(particle, count, Integer::sum);
    }

    public List<Explosion> getExplosions() { return explosions; }
    public List<Sound> getSounds() { return sounds; }
    public int getParticleCount(Particle particle) { return particles.getOrDefault(particle, 0); }
}
