// Stand-in for the Spigot API (no registry serves it): lightning striking.
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.entity.LightningStrike;

public class LightningStrikeEvent extends WeatherEvent {
    private final LightningStrike bolt;

    public LightningStrikeEvent(World world, LightningStrike bolt) {
        super(world);
        this.bolt = bolt;
    }

    public LightningStrike getLightning() { return bolt; }
}
