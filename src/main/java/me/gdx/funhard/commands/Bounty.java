/*
 * Replies to a player's command with a thought naming the mob that ChestBounty maps from the
 * player's has_bounty tag value, or saying no mob is being chased. Senders that are not players
 * get no reply.
 */
package me.gdx.funhard.commands;

import me.gdx.funhard.auxiliary.Tags;
import me.gdx.funhard.auxiliary.Thought;
import me.gdx.funhard.blockmods.ChestBounty;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Bounty implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player p){
            if(Tags.has(p, "has_bounty", true))
                Thought.think(p, "You are currently chasing " + ChestBounty.name(ChestBounty.k_from_v(Tags.get(p, "has_bounty", true))));
            else{
                Thought.think(p, "You are not currently chasing a mob.");
            }
            return true;
        }
        // Returning true here as well means Bukkit never shows the command's usage text, even to
        // the console.
        return true;
    }
}
