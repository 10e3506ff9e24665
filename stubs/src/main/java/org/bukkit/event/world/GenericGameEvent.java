// Stand-in for the Spigot API (no registry serves it): a game event (a shriek, a step) at a place.
package org.bukkit.event.world;

import org.bukkit.GameEvent;
import org.bukkit.Location;
import org.bukkit.event.Event;

public class GenericGameEvent extends Event {
    private final GameEvent event;
    private final Location location;

    public GenericGameEvent(GameEvent event, Location location) {
        this.event = event;
        this.location = location;
    }

    public GameEvent getEvent() { return event; }
    public Location getLocation() { return location.clone(); }
}
