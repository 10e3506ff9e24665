// Stand-in for the Spigot API (no registry serves it): an event that the plugin manager passes to listeners.
// The cancelled flag is kept here once for all the events that can be cancelled.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
