/*
 * Makes endermen hunt players who are in the End: on each world change into the End, a repeating
 * sync task starts that, every 200 ticks, picks one random enderman in the player's world, makes
 * it glow and sets the player as its target. Task ids live in a static map keyed by player UUID.
 * The task removes itself once the player leaves the End, dies or goes offline, and a world change
 * to anywhere else cancels it too.
 */
package me.gdx.funhard.mobmods;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import me.gdx.funhard.Main;
import me.gdx.funhard.auxiliary.Randomness;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class EnderDragon implements Listener {
    /**
     * Holds the scheduler task id of each player's running enderman loop, so it can be cancelled
     * later by UUID.
     */
    private static Map<UUID, Integer> loops = new HashMap<>();

    @EventHandler
    public static void onEnter(PlayerChangedWorldEvent e){
        if(e.getPlayer().getWorld().getEnvironment() == World.Environment.THE_END) {
            Player p = e.getPlayer();
            // The delay and the period are both 200 ticks, so the first pick comes 10 seconds
            // after entering, at 20 ticks per second.
            loops.put(p.getUniqueId(), Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.get_instance(), () -> {
                if (p.getWorld().getEnvironment() != World.Environment.THE_END || p.isDead() || !p.isOnline()) {
                    // The task reads its own id from the map, because that id only exists once the
                    // scheduling call has returned and been stored.
                    Bukkit.getScheduler().cancelTask(loops.get(p.getUniqueId()));
                    loops.remove(p.getUniqueId());
                    return;
                }
                World w = p.getWorld();

                List<Enderman> endermen = w.getEntities()
                        .stream()
                        .filter(entity -> entity instanceof Enderman)
                        .map(entity -> (Enderman) entity)
                        .collect(Collectors.toList());

                Enderman selected = Randomness.choose(endermen);

                // The glow lasts 200 ticks, the same as the period, so each chosen enderman keeps
                // glowing until the next pick.
                selected.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 200, 1, true, true, false));
                selected.setTarget(p);
            }, 200, 200));
        }else{
            if(loops.containsKey(e.getPlayer().getUniqueId())){
                Bukkit.getScheduler().cancelTask(loops.get(e.getPlayer().getUniqueId()));
                loops.remove(e.getPlayer().getUniqueId());
            }
        }
    }
}
