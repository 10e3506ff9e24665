/*
 * Turns some player fall damage into a sprained ankle. A sprain gives long slowness, a bold
 * message and the splint recipe. It also sets a needs_splint tag, and while that tag is present
 * later falls cannot cause another sprain.
 */
package me.gdx.funhard.falldamage;

import java.util.Random;

import me.gdx.funhard.auxiliary.Tags;

import org.bukkit.ChatColor;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Damage implements Listener {
    @EventHandler
    public static void onFall(EntityDamageEvent e){
        if(e.getEntityType() != EntityType.PLAYER)
            return;
        if(e.getCause() != EntityDamageEvent.DamageCause.FALL)
            return;
        // The sprain chance is damage / 20. For example, 5 damage gives 0.25, so about one fall in
        // four sprains, and 20 or more damage always sprains because nextDouble never exceeds 1.
        if(new Random().nextDouble() > e.getDamage() / 20)
            return;
        Player p = (Player) e.getEntity();
        if(Tags.has(p, "needs_splint"))
            return;
        // Amplifier 1 is Slowness II, and 200000 ticks is about 2.8 hours. The effect is ambient
        // and shows no particles or icon.
        p.addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS, 200000, 1, true, false, false));
        p.sendRawMessage(ChatColor.BOLD + "You just sprained your ankle! You'd better make a splint. (Check your recipe book)" + ChatColor.RESET);
        p.discoverRecipe(Tags.key("fh_splint"));
        Tags.tag(p, "needs_splint", 1);
    }
}
