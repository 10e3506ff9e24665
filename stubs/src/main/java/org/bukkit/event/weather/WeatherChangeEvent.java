// Stand-in for the Spigot API (no registry serves it): rain about to start or stop; the world still has the old weather.
package org.bukkit.event.weather;

import org.bukkit.World;

public class WeatherChangeEvent extends WeatherEvent {
    private final boolean to;

    public WeatherChangeEvent(World world, boolean to) {
        super(world);
        this.to = to;
    }

    /** Whether it will be raining after the change. */
    public boolean toWeatherState() { return to; }
}
