// Stand-in for the Spigot API (no registry serves it): a player getting into bed.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerBedEnterEvent extends PlayerEvent {
    /**
     * Only OK is defined here, unlike Spigot, whose enum also lists why a bed can't be used.
     */
    public enum BedEnterResult { OK }

    private final BedEnterResult result;

    public PlayerBedEnterEvent(Player player, BedEnterResult result) {
        super(player);
        this.result = result;
    }

    public BedEnterResult getBedEnterResult() { return result; }
}
