/*
 * Runs an occasional blood night in the world named "world". A once-per-second poll of the world
 * clock rolls a 10% chance each evening. On success it sets the shared is_blood_night flag, starts
 * a falling-lava rain and messages players. While the flag is set, the two event handlers double
 * natural spawns and experience drops. The next dawn undoes it.
 */
package me.gdx.funhard.miscellaneous;

import java.util.Random;

import me.gdx.funhard.Main;
import me.gdx.funhard.auxiliary.Thought;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.util.Vector;

public class BloodMoon implements Listener {
    public static boolean is_blood_night = false;
    /**
     * Set once the evening roll has been made, so the roll happens only once per night; the poll
     * clears it at dawn.
     */
    private static boolean night_checked = false;
    /**
     * Scheduler id of the running rain task, or -1 after it has been stopped.
     */
    private static int rain;
    private static final int radius = 100;

    public static void start_blood_rain(World w){
        rain = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.get_instance(), () -> {
            for(Player p : w.getPlayers()){
                Location loc = p.getLocation();
                // Every 2 ticks, each player gets 750 particles scattered over a disc of radius
                // 100 and placed 10 to 30 blocks above them. The distance is drawn uniformly
                // rather than weighted by area, so particles cluster toward the player.
                for(int i = 0; i < 750; i++){
                    double angle = Math.random() * Math.PI * 2;
                    double dist = Math.random() * radius;
                    double x = loc.getX() + Math.cos(angle) * dist;
                    double z = loc.getZ() + Math.sin(angle) * dist;
                    double y = loc.getY() + new Random().nextInt(10, 31);
                    w.spawnParticle(Particle.FALLING_LAVA, x, y, z, 1, 0, -1, 0);
                }
            }
        }, 0, 2L);
    }

    public static void stop_blood_rain(){
        Bukkit.getScheduler().cancelTask(rain);
        rain = -1;
    }

    public static void register(){
        Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.get_instance(), () -> {
            World w = Bukkit.getWorld("world");
            assert w != null;
            long time = w.getTime();
            // World time above 11900 ticks counts as evening, and the flag keeps the roll from
            // repeating every second until midnight.
            if(!night_checked && time > 11900){
                night_checked = true;
                if(new Random().nextDouble() <= 0.1){
                    is_blood_night = true;
                    start_blood_rain(w);
                    for(Player p : w.getPlayers()){
                        Thought.think(p, "Something doesn't feel right...");
                    }
                }
            }else if(night_checked && time < 100){
                night_checked = false;
                if(is_blood_night){
                    for(Player p : w.getPlayers()){
                        Thought.think(p, "Thank god that's over.");
                    }
                    stop_blood_rain();
                }
                is_blood_night = false;
            }
        }, 0, 20);
    }

    @EventHandler
    public static void onSpawn(CreatureSpawnEvent e){
        if(!is_blood_night) return;
        World w = e.getEntity().getWorld();
        Random r = new Random();
        if(e.getSpawnReason() != CreatureSpawnEvent.SpawnReason.NATURAL || w.getEnvironment() != World.Environment.NORMAL) return;
        // nextInt(-10, 10) gives -10 to 9, so the copy lands up to 10 blocks away on each
        // horizontal axis and is then lifted to one above the highest block there.
        Location second = e.getLocation().add(new Vector(r.nextInt(-10, 10), 0, r.nextInt(-10, 10)));
        Location spawn = new Location(w, second.getX(), w.getHighestBlockYAt(second) + 1, second.getZ());
        w.spawnEntity(spawn, e.getEntityType());
    }

    @EventHandler
    public static void onDeath(EntityDeathEvent e){
        // A death that would drop 5 experience drops 10.
        if(is_blood_night)
            e.setDroppedExp(e.getDroppedExp() * 2);
    }
}
