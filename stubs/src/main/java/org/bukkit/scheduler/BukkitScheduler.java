// Stand-in for the Spigot API (no registry serves it): tasks that run on the ticks the host drives; a delay of 0 waits for
// the next tick, as on a server, and a task that throws is logged and the others still run.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private static final class Task {
        final Runnable run;
        final long period;
        long next;

        Task(Runnable run, long period, long next) {
            this.run = run;
            this.period = period;
            this.next = next;
        }
    }

    private final Map<Integer, Task> tasks = new TreeMap<>();
    private int lastId;
    private long now;

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { return schedule(task, delay, 0); }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, period);
    }

    private int schedule(Runnable task, long delay, long period) {
        tasks.put(++lastId, new Task(task, period, now + Math.max(delay, 1)));
        return lastId;
    }

    public void cancelTask(int id) { tasks.remove(id); }

    /** Runs the tasks due at the next tick. */
    public void tick() {
        now++;
        for (Map.Entry<Integer, Task> e : new ArrayList<>(tasks.entrySet())) {
            Task t = e.getValue();
            if (t.next > now || tasks.get(e.getKey()) != t) continue;
            if (t.period > 0) t.next = now + t.period;
            else tasks.remove(e.getKey());
            try {
                t.run.run();
            } catch (Throwable ex) {
                Bukkit.getLogger().log(Level.WARNING, "Task #" + e.getKey() + " threw an exception", ex);
            }
        }
    }
}
