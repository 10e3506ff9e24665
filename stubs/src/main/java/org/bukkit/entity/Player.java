// Stand-in for the Spigot API (no registry serves it): a player, with what the game shows them kept for the host to read:
// chat lines, action bar lines, the book opened last, recipes discovered.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements InventoryHolder {
    public class Spigot {
        /**
         * Keeps the component's plain text in the action bar list or the chat list, where Spigot
         * would show it to the player.
         */
        public void sendMessage(ChatMessageType type, BaseComponent component) {
            (type == ChatMessageType.ACTION_BAR ? actionBar : messages).add(component.toPlainText());
        }
    }

    private final PlayerInventory inventory = new PlayerInventory(this);
    private final List<String> messages = new ArrayList<>();
    private final List<String> actionBar = new ArrayList<>();
    private final Set<NamespacedKey> recipes = new HashSet<>();
    private GameMode gameMode = GameMode.SURVIVAL;
    private int level;
    private ItemStack openBook;
    private ItemStack itemInUse;

    @Override
    public PlayerInventory getInventory() { return inventory; }
    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode mode) { gameMode = mode; }
    public int getLevel() { return level; }
    /**
     * This stub has no floor at zero, so levels can go negative, unlike the server, which stops
     * them at zero.
     */
    public void giveExpLevels(int levels) { level += levels; }

    @Override
    public void sendMessage(String message) { messages.add(message); }
    public void sendRawMessage(String message) { messages.add(message); }
    public Spigot spigot() { return new Spigot(); }

    /** Chat lines received, oldest first. */
    public List<String> getMessages() { return messages; }
    /** Action bar lines received, oldest first. */
    public List<String> getActionBar() { return actionBar; }

    public void openBook(ItemStack book) { openBook = book; }
    public ItemStack getOpenBook() { return openBook; }
    /**
     * The body is empty here, while Spigot plays the sound to the player.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {}
    public boolean discoverRecipe(NamespacedKey key) { return recipes.add(key); }
    public boolean hasDiscoveredRecipe(NamespacedKey key) { return recipes.contains(key); }
    public boolean isOnline() { return Bukkit.getPlayer(getUniqueId()) != null; }
    public ItemStack getItemInUse() { return itemInUse; }
    public void setItemInUse(ItemStack item) { itemInUse = item; }
}
