/*
 * Turns one random item from player-opened chest loot into a paper bounty notice that names a
 * random hostile mob and carries that item, doubled, as a Base64 string tag. Right-clicking the
 * notice consumes it and copies the target name and encoded item onto the player as tags. Killing
 * a mob of that type then adds the decoded item to the mob's drops and clears both player tags. A
 * player can accept only one bounty at a time. A notice thrown by a player that catches fire is
 * destroyed with effects and may grant a level. The hostiles map is filled on first use by
 * whichever method needs it.
 */
package me.gdx.funhard.blockmods;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.gdx.funhard.auxiliary.Randomness;
import me.gdx.funhard.auxiliary.Tags;
import me.gdx.funhard.auxiliary.Thought;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.world.LootGenerateEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.components.CustomModelDataComponent;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

public class ChestBounty implements Listener
{
    /**
     * Maps each target type to its lowercase display name; that name is what gets stored in tags,
     * and k_from_v turns it back into a type.
     */
    private static Map<EntityType, String> hostiles = new HashMap<>();

    private static final List<Character> vowels = Arrays.asList('a','e','i','o','u');

    /**
     * Writes the stack with Bukkit's object stream and Base64-encodes the bytes so it fits in a
     * STRING tag; deserialize reverses these steps.
     */
    private static String serialize(ItemStack i) throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BukkitObjectOutputStream boos = new BukkitObjectOutputStream(baos);

        boos.writeObject(i);
        // Closing flushes the object stream, so the byte array is complete before it is encoded.
        boos.close();
        return Base64.getEncoder().encodeToString(baos.toByteArray());
    }

    private static ItemStack deserialize(String s) throws IOException
    {
        ByteArrayInputStream bais = new ByteArrayInputStream(Base64.getDecoder().decode(s));
        BukkitObjectInputStream bois = new BukkitObjectInputStream(bais);

        try
        {
            return (ItemStack) bois.readObject();
        }
        catch (ClassNotFoundException e)
        {
            // Wraps the missing-class case so callers only have to handle IOException.
            throw new IOException("Unable to decode ItemStack", e);
        }
    }


    public static String name(EntityType e)
    {
        if(hostiles.isEmpty())
            fill_hostiles();

        // The article comes from the first letter: "enderman" gives "an enderman" and "zombie"
        // gives "a zombie". e must be a key of the map, since the name is read without a null
        // check.
        return (vowels.contains(hostiles.get(e).charAt(0)) ? "an " : "a ") + hostiles.get(e);
    }

    public static EntityType k_from_v(String v)
    {
        if(hostiles.isEmpty())
            fill_hostiles();

        // Reverse lookup by display name; the names are distinct, so at most one type matches, and
        // an unknown name gives null.
        for(EntityType k: hostiles.keySet())
            if(hostiles.get(k).equals(v))
                return k;
        return null;
    }

    private static void fill_hostiles()
    {
        hostiles.put(EntityType.SPIDER, "spider");
        hostiles.put(EntityType.CAVE_SPIDER, "cave spider");
        hostiles.put(EntityType.ENDERMAN, "enderman");
        hostiles.put(EntityType.ZOMBIE, "zombie");
        hostiles.put(EntityType.SKELETON, "skeleton");
        hostiles.put(EntityType.CREEPER, "creeper");
        hostiles.put(EntityType.STRAY, "stray");
        hostiles.put(EntityType.HUSK, "husk");
        hostiles.put(EntityType.BOGGED, "bogged");
        hostiles.put(EntityType.WITHER_SKELETON, "wither skeleton");
    }

    private static ItemStack generate_bounty(Player p, ItemStack from)
    {
        if(hostiles.isEmpty())
            fill_hostiles();

        // Returns null when the looting player has already accepted a bounty.
        if(Tags.has(p, "has_bounty", true)) return null;

        final EntityType chosen_hostile = Randomness.choose(new ArrayList<>(hostiles.keySet()));
        final ItemStack bounty_sheet = new ItemStack(Material.PAPER);

        final ItemMeta m = bounty_sheet.getItemMeta();

        assert m != null;

        final CustomModelDataComponent mdc = m.getCustomModelDataComponent();
        // Copies the component's strings into a new list so "bounty" is appended to whatever
        // strings are already there.
        final List<String> strings = new ArrayList<>(mdc.getStrings());

        strings.add("bounty");

        mdc.setStrings(strings);
        m.setCustomModelDataComponent(mdc);
        m.setDisplayName(ChatColor.RESET + "Bounty Notice - " + Thought.capitalize(hostiles.get(chosen_hostile)));

        final List<String> lore = new ArrayList<>();

        // replaceFirst capitalises the article, so "an enderman" becomes "An enderman".
        lore.add(ChatColor.RESET + ChatColor.WHITE.toString() + name(chosen_hostile).replaceFirst("a", "A") + " has stolen this item.");
        lore.add(ChatColor.RESET + ChatColor.WHITE.toString() + "Right-click to accept this bounty.");
        lore.add(ChatColor.RED + ChatColor.BOLD.toString() + "WARNING: once you accept this bounty, you will");
        lore.add(ChatColor.RED + ChatColor.BOLD.toString() + "be unable to accept any more until you kill the target.");

        m.setLore(lore);

        bounty_sheet.setItemMeta(m);

        // Doubles the reward, capped at one stack: 5 becomes 10 and 40 becomes 64. This runs
        // before serialize, so the stored item is the doubled one.
        from.setAmount(Math.min(64, from.getAmount() * 2));

        try
        {
            // The tags are written after setItemMeta because tag reads and rewrites the meta
            // itself. If serialize throws, "bounty" and "enemy" are already set but "item" is not.
            Tags.tag(bounty_sheet, "bounty", 1);
            Tags.tag(bounty_sheet, "enemy", hostiles.get(chosen_hostile));
            Tags.tag(bounty_sheet, "item", serialize(from));
        }
        catch (IOException ignored){}

        return bounty_sheet;
    }

    @EventHandler
    public static void onOpen(LootGenerateEvent e)
    {
        // Only loot generated for a player is changed, because the bounty is built for that
        // player.
        if(!(e.getEntity() instanceof Player)) return;

        final List<ItemStack> items = e.getLoot();
        int attempts = 0;
        ItemStack to_replace;

        // Redraws while the pick is null. On the 50th draw the method returns without replacing
        // anything, even if that draw found an item.
        do
        {
            to_replace = Randomness.choose(items);
            attempts++;

            if(attempts == 50)
            {
                Bukkit.getLogger().info("Couldn't find anything.");
                return;
            }
        }
        while(to_replace == null);

        // indexOf matches by equality, so if several stacks are equal, the first of them is
        // replaced.
        final int idx = items.indexOf(to_replace);

        e.getLoot().set(idx, generate_bounty((Player) e.getEntity(), to_replace));
    }

    @EventHandler
    public static void onRC(PlayerInteractEvent e)
    {
        // Only right-clicks with an item carrying the integer "bounty" tag go on.
        if((e.getAction()!=Action.RIGHT_CLICK_AIR && e.getAction()!=Action.RIGHT_CLICK_BLOCK)) return;
        if(e.getItem()==null || !Tags.has(e.getItem(), "bounty")) return;

        final Player p = e.getPlayer();
        final ItemStack bounty = e.getItem();

        // While a bounty is held, the player's thought names the current target and nothing else
        // happens.
        if(Tags.has(p, "has_bounty", true))
        {
            Thought.think(p, "I should really kill that " + Tags.get(p, "has_bounty", true) + " first...");
            return;
        }

        final String hunting = Tags.get(bounty, "enemy", true);
        final EntityType ent = k_from_v(hunting);

        // The player now carries both the target name and the encoded item, so the notice is no
        // longer needed.
        Tags.tag(p, "has_bounty", hunting);
        Tags.tag(p, "bounty_item", Tags.get(bounty, "item", true));

        p.getLocation().getWorld().playSound(p.getLocation(), Sound.ENTITY_LIGHTNING_BOLT_THUNDER, 1f, 1f);
        p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent("You are now hunting " + name(ent) + "."));

        // Setting the amount to zero removes the whole held stack of notices.
        bounty.setAmount(0);
    }

    @EventHandler
    public static void onKill(EntityDeathEvent e)
    {
        if(hostiles.isEmpty()) fill_hostiles();
        // Deaths of types not in the map are ignored.
        if(!hostiles.containsKey(e.getEntityType())) return;

        // Only deaths whose damage source has a player as the causing entity can complete a
        // bounty.
        if(e.getDamageSource().getCausingEntity() instanceof Player)
        {
            final Player p = (Player) e.getDamageSource().getCausingEntity();
            if(Tags.has(p, "has_bounty", true))
            {
                final EntityType target = k_from_v(Tags.get(p, "has_bounty", true));

                // null means the stored name matches no entry in the map.
                if(target == null) return;

                if(target == e.getEntityType())
                {
                    try
                    {
                        // If decoding fails, no item drops, but the tags below are still cleared
                        // and the bounty counts as complete.
                        final ItemStack drop = deserialize(Tags.get(p, "bounty_item", true));

                        e.getDrops().add(drop);
                    }
                    catch (IOException ex){}

                    Tags.untag(p, "has_bounty");
                    Tags.untag(p, "bounty_item");
                    Thought.think(p, "Bounty complete.");
                }
            }
        }
    }

    @EventHandler
    public static void onBurn(EntityCombustEvent e)
    {
        // Only burning dropped item entities are handled.
        if(e.getEntityType() != EntityType.ITEM)
            return;

        final Item item = (Item) e.getEntity();

        if(!Tags.has(item.getItemStack(), "bounty"))
            return;

        final Location loc = e.getEntity().getLocation();

        // A notice with no recorded thrower, or one whose thrower is not online, burns without any
        // message or reward.
        if(item.getThrower() == null)
            return;

        final Player p = Bukkit.getPlayer(item.getThrower());

        if(p == null)
            return;

        Thought.think(p, "You freed the soul of " + name(k_from_v(Tags.get(item.getItemStack(), "enemy", true))));

        // The level is granted only in survival or adventure mode.
        if(p.getGameMode() == GameMode.SURVIVAL || p.getGameMode() == GameMode.ADVENTURE)
            p.giveExpLevels(1);

        final World w = loc.getWorld();

        w.playSound(loc, Sound.ENTITY_GHAST_SCREAM, 0.2f, 0.4f);
        w.spawnParticle(Particle.SOUL, loc, 16, 0.0, 0.0, 0.0, 0.2);
        // Replacing the stack with air empties the item entity, so nothing is left from the burned
        // notice.
        item.setItemStack(new ItemStack(Material.AIR));
    }
}
