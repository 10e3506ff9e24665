// Stand-in for the Spigot API (no registry serves it): a player's statistic going up.
package org.bukkit.event.player;

import org.bukkit.Statistic;
import org.bukkit.entity.Player;

public class PlayerStatisticIncrementEvent extends PlayerEvent {
    private final Statistic statistic;

    public PlayerStatisticIncrementEvent(Player player, Statistic statistic) {
        super(player);
        this.statistic = statistic;
    }

    public Statistic getStatistic() { return statistic; }
}
