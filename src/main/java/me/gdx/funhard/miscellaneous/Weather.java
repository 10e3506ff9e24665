/*
 * On a change to rain, turns on thunder and doubles the world's weather duration. On a change to
 * clear, halves the duration, rounding down because of integer division.
 */
package me.gdx.funhard.miscellaneous;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.WeatherChangeEvent;

public class Weather implements Listener {
    @EventHandler
    public static void onWeatherChange(WeatherChangeEvent e){
        if(e.toWeatherState()){
            e.getWorld().setThundering(true);
            e.getWorld().setWeatherDuration(e.getWorld().getWeatherDuration() * 2);
        }else{
            e.getWorld().setWeatherDuration(e.getWorld().getWeatherDuration() / 2);
        }
    }
}
