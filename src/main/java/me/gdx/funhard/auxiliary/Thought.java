/*
 * Static chat helpers: think sends a player gray italic text, and capitalize upper-cases the first
 * character, throwing on an empty string.
 */
package me.gdx.funhard.auxiliary;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Thought
{
    public static void think(Player p, String s)
    {
        p.sendMessage(ChatColor.GRAY + "" + ChatColor.ITALIC + s);
    }

    public static String capitalize(String s)
    {
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }
}
