/*
 * Tests of the help book command, the bounty command and the bounty notice cycle. A notice is put
 * into generated chest loot, a right click accepts it, killing the named mob as the player returns
 * the stolen stack, and burning a thrown notice ends it. Each test builds its own Host, which
 * loads the plugin and joins one player, and then drives the plugin by dispatching commands and
 * firing events through it. Tags reads and writes the named values the plugin keeps on players and
 * items, so tests can both check and preset bounty state.
 */
package me.gdx.funhard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.gdx.funhard.auxiliary.Tags;
import me.gdx.funhard.blockmods.ChestBounty;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.damage.DamageSource;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.world.LootGenerateEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class BountyTest
{
    /**
     * Assumes a book is open: when getOpenBook returns null, the chained getItemMeta call throws a
     * NullPointerException.
     */
    private static List<BaseComponent[]> pages(Player p)
    {
        return ((BookMeta) p.getOpenBook().getItemMeta()).spigot().getPages();
    }

    /** Loot of one stack of three diamonds, as a chest opened by the player generates it. */
    private static List<ItemStack> loot(Host h, Player p)
    {
        // The list must be mutable because the handler changes index 0 in place. It swaps the
        // three diamonds for a notice, or sets it to null when the player already hunts.
        final List<ItemStack> loot = new ArrayList<>(List.of(new ItemStack(Material.DIAMOND, 3)));
        h.fire(new LootGenerateEvent(p, loot));
        return loot;
    }

    private static void right_click(Host h, ItemStack i)
    {
        // Always fires as h.player, whoever generated the loot the stack came from.
        h.fire(new PlayerInteractEvent(h.player, Action.RIGHT_CLICK_AIR, i, EquipmentSlot.HAND));
    }

    @Test
    void fhelp_opens_the_index_page() throws Exception
    {
        final Host h = new Host();
        h.server.dispatchCommand(h.player, "fhelp");

        final BookMeta bm = (BookMeta) h.player.getOpenBook().getItemMeta();
        assertEquals("Help Book", bm.getTitle());
        assertEquals("Helper", bm.getAuthor());
        assertEquals(1, pages(h.player).size());

        final List<String> clicks = new ArrayList<>();
        // Only components that carry a click event are collected, as "text command", so plain text
        // on the page is ignored.
        for (BaseComponent c : pages(h.player).get(0))
            if (c.getClickEvent() != null) clicks.add(c.toPlainText().trim() + " " + c.getClickEvent().getValue());
        // List equality is ordered, so the index must list its topics in exactly this order.
        assertEquals(List.of("-> Splints /fhelp splints", "-> Bounties /fhelp bounties", "-> Mob Changes /fhelp mobs",
                "-> Temperature /fhelp temperature", "-> Blood Moons /fhelp blood",
                "-> Miscellaneous /fhelp miscellaneous"), clicks);
    }

    @Test
    void fhelp_topics_open_their_pages_and_nothing_else_opens_a_book() throws Exception
    {
        final Host h = new Host();
        // Map.of gives no iteration order, but each topic is checked on its own, so the order does
        // not matter.
        final Map<String, Integer> topics = Map.of("splints", 2, "bounties", 3, "mobs", 9, "miscellaneous", 3,
                "temperature", 6, "blood", 2);
        topics.forEach((topic, count) -> {
            h.server.dispatchCommand(h.player, "fhelp " + topic);
            assertEquals(count, pages(h.player).size(), topic);
        });

        // A player who never opened a book, so a null open book shows that an unknown topic opens
        // nothing.
        final Player other = h.server.join("alex");
        h.server.dispatchCommand(other, "fhelp nothing");
        assertNull(other.getOpenBook());

        final List<String> heard = new ArrayList<>();
        // A non-player sender that records every message it is sent.
        final CommandSender console = new CommandSender()
        {
            public void sendMessage(String message) { heard.add(message); }
            public String getName() { return "CONSOLE"; }
        };
        // The command still reports success to a non-player sender but sends it no text.
        assertTrue(h.server.dispatchCommand(console, "fhelp"));
        assertTrue(heard.isEmpty());
    }

    @Test
    void bounty_tells_which_mob_is_hunted() throws Exception
    {
        final Host h = new Host();
        h.server.dispatchCommand(h.player, "bounty");
        // thought matches on the end of a message, so any prefix before the text does not matter.
        assertTrue(h.thought(h.player, "You are not currently chasing a mob."));

        // Presetting the tag skips accepting a notice; the command reads the mob name straight
        // from has_bounty.
        Tags.tag(h.player, "has_bounty", "zombie");
        h.server.dispatchCommand(h.player, "bounty");
        assertTrue(h.thought(h.player, "You are currently chasing a zombie"));
    }

    @Test
    void loot_gets_a_bounty_notice_for_the_stolen_item() throws Exception
    {
        final Host h = new Host();
        final ItemStack notice = loot(h, h.player).get(0);
        final ItemMeta m = notice.getItemMeta();
        // The three-argument Tags.get is used where a String comes back; the two-argument form is
        // used where a number does, as with bounty below.
        final String enemy = Tags.get(notice, "enemy", true);

        assertEquals(Material.PAPER, notice.getType());
        // Only the first letter is capitalised: an enemy of "zombie" gives "Bounty Notice -
        // Zombie".
        assertEquals(ChatColor.RESET + "Bounty Notice - " + Character.toUpperCase(enemy.charAt(0)) + enemy.substring(1),
                m.getDisplayName());
        // The article follows the first letter: "enderman" would end in "An enderman has stolen
        // this item.", "zombie" in "A zombie has stolen this item."
        assertTrue(m.getLore().get(0).endsWith(("aeiou".indexOf(enemy.charAt(0)) >= 0 ? "An " : "A ") + enemy
                + " has stolen this item."));
        assertEquals(List.of("bounty"), m.getCustomModelDataComponent().getStrings());
        assertEquals(1, Tags.get(notice, "bounty"));

        // The stolen item is kept on the notice under item, so an empty value would leave nothing
        // to return.
        assertFalse(Tags.get(notice, "item", true).isEmpty());

        // A player already hunting gets no notice, and the loot slot becomes null rather than
        // keeping the diamonds.
        Tags.tag(h.player, "has_bounty", "spider");
        assertNull(loot(h, h.player).get(0));
    }

    @Test
    void right_clicking_a_notice_accepts_the_bounty() throws Exception
    {
        final Host h = new Host();
        final ItemStack notice = loot(h, h.player).get(0);
        final String enemy = Tags.get(notice, "enemy", true);
        // Accepting copies enemy and item from the notice into the player's has_bounty and
        // bounty_item tags, then uses the notice up.
        right_click(h, notice);

        assertEquals(enemy, Tags.get(h.player, "has_bounty", true));
        assertEquals(Tags.get(notice, "item", true), Tags.get(h.player, "bounty_item", true));
        assertEquals(0, notice.getAmount());
        assertTrue(h.world.getSounds().contains(Sound.ENTITY_LIGHTNING_BOLT_THUNDER));
        // k_from_v turns the stored enemy string back into an EntityType, and name gives the text
        // shown on the action bar.
        assertEquals("You are now hunting " + ChestBounty.name(ChestBounty.k_from_v(enemy)) + ".",
                h.player.getActionBar().get(0));

        // The second notice comes from alex's chest, because loot generated for h.player, who is
        // now hunting, would be null.
        final ItemStack second = loot(h, h.server.join("alex")).get(0);
        right_click(h, second);
        // A second notice is refused: the player is told, the notice keeps its amount and the
        // bounty is unchanged.
        assertTrue(h.thought(h.player, "I should really kill that " + enemy + " first..."));
        assertEquals(1, second.getAmount());
        assertEquals(enemy, Tags.get(h.player, "has_bounty", true));
    }

    @Test
    void killing_the_hunted_mob_returns_the_stolen_item() throws Exception
    {
        final Host h = new Host();
        right_click(h, loot(h, h.player).get(0));
        final EntityType target = ChestBounty.k_from_v(Tags.get(h.player, "has_bounty", true));
        // other is chosen so it always differs from target.
        final EntityType other = target == EntityType.ZOMBIE ? EntityType.SPIDER : EntityType.ZOMBIE;

        // Two deaths that must not pay out: the wrong mob killed by the player, and the right mob
        // with no killer. Neither adds drops or ends the bounty.
        for (EntityDeathEvent e : List.of(
                new EntityDeathEvent((LivingEntity) h.spawn(other), new DamageSource(h.player), new ArrayList<>(), 5),
                new EntityDeathEvent((LivingEntity) h.spawn(target), new DamageSource(null), new ArrayList<>(), 5)))
        {
            h.fire(e);
            assertTrue(e.getDrops().isEmpty());
        }
        assertTrue(Tags.has(h.player, "has_bounty", true));

        final EntityDeathEvent kill = new EntityDeathEvent((LivingEntity) h.spawn(target), new DamageSource(h.player),
                new ArrayList<>(), 5);
        h.fire(kill);
        assertEquals(Material.DIAMOND, kill.getDrops().get(0).getType());
        // The payout is one diamond stack of 6, although three diamonds were looted.
        assertEquals(6, kill.getDrops().get(0).getAmount());
        // Completion clears both bounty tags from the player.
        assertFalse(Tags.has(h.player, "has_bounty", true));
        assertFalse(Tags.has(h.player, "bounty_item", true));
        assertTrue(h.thought(h.player, "Bounty complete."));
    }

    @Test
    void burning_a_thrown_notice_frees_the_soul() throws Exception
    {
        final Host h = new Host();
        final Player builder = h.server.join("alex");
        // A creative player still hears the message but gains no level.
        builder.setGameMode(GameMode.CREATIVE);
        for (Player p : List.of(h.player, builder))
        {
            final ItemStack notice = loot(h, p).get(0);
            final Item item = (Item) h.spawn(EntityType.ITEM);
            item.setItemStack(notice);
            // The thrower id is what ties the burning item to a player; the unthrown case below
            // shows that without it nothing happens.
            item.setThrower(p.getUniqueId());
            h.fire(new EntityCombustEvent(item, 8));

            assertTrue(h.thought(p, "You freed the soul of " + ChestBounty.name(ChestBounty.k_from_v(
                    Tags.get(notice, "enemy", true)))));
            // The burned notice's stack is set to AIR.
            assertEquals(Material.AIR, item.getItemStack().getType());
        }
        assertEquals(1, h.player.getLevel());
        assertEquals(0, builder.getLevel());
        assertTrue(h.world.getSounds().contains(Sound.ENTITY_GHAST_SCREAM));
        // 32 soul particles in total over both burns.
        assertEquals(32, h.world.getParticleCount(Particle.SOUL));

        final Item unthrown = (Item) h.spawn(EntityType.ITEM);
        unthrown.setItemStack(loot(h, h.player).get(0));
        h.fire(new EntityCombustEvent(unthrown, 8));
        // With no thrower the item stays paper and the level is unchanged.
        assertEquals(Material.PAPER, unthrown.getItemStack().getType());
        assertEquals(1, h.player.getLevel());
    }
}
