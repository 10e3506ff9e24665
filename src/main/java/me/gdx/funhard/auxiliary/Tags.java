/*
 * Stores and reads integer and string values in the persistent data containers of items and
 * entities, under keys namespaced to the plugin instance from Main.get_instance(). The item
 * variants edit a copy of the meta and write it back with setItemMeta. An item without meta is
 * skipped by tag, reported false by has, and yields -1 or "" from get. In the string overloads the
 * boolean parameter only selects the STRING overload, and its value is never read.
 */
package me.gdx.funhard.auxiliary;

import me.gdx.funhard.Main;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class Tags
{
    /**
     * A new key is built on each call, but keys with the same plugin and string are equal, so a
     * value written in one call is found in a later one.
     */
    public static NamespacedKey key(String s)
    {
        return new NamespacedKey(Main.get_instance(), s);
    }

    public static void tag(ItemStack i, String s, int v)
    {
        if (!i.hasItemMeta()) return;

        final ItemMeta m = i.getItemMeta();

        assert m != null;
        m.getPersistentDataContainer().set(key(s), PersistentDataType.INTEGER, v);
        // getItemMeta hands back a copy, so without this write-back the new tag would not reach
        // the stack.
        i.setItemMeta(m);
    }

    public static void tag(ItemStack i, String s, String v)
    {
        if (!i.hasItemMeta()) return;

        final ItemMeta m = i.getItemMeta();

        assert m != null;
        m.getPersistentDataContainer().set(key(s), PersistentDataType.STRING, v);
        i.setItemMeta(m);
    }

    public static void tag(Entity e, String s, int v)
    {
        e.getPersistentDataContainer().set(key(s), PersistentDataType.INTEGER, v);
    }

    public static void tag(Entity e, String s, String v)
    {
        e.getPersistentDataContainer().set(key(s), PersistentDataType.STRING, v);
    }

    public static boolean has(ItemStack i, String s)
    {
        if (!i.hasItemMeta()) return false;

        final ItemMeta m = i.getItemMeta();

        assert m != null;
        // Checks only for an INTEGER value, so a STRING stored under the same key gives false
        // here.
        return m.getPersistentDataContainer().has(key(s), PersistentDataType.INTEGER);
    }

    public static boolean has(ItemStack i, String s, boolean is_string)
    {
        if (!i.hasItemMeta()) return false;

        final ItemMeta m = i.getItemMeta();

        assert m != null;
        return m.getPersistentDataContainer().has(key(s), PersistentDataType.STRING);
    }

    public static boolean has(Entity e, String s)
    {
        return e.getPersistentDataContainer().has(key(s), PersistentDataType.INTEGER);
    }

    public static boolean has(Entity e, String s, boolean is_string)
    {
        return e.getPersistentDataContainer().has(key(s), PersistentDataType.STRING);
    }

    public static void untag(Entity e, String s)
    {
        // Removes the value under this key whatever its type, so it clears tags written by either
        // entity overload.
        e.getPersistentDataContainer().remove(key(s));
    }

    public static int get(Entity e, String s)
    {
        // -1 is returned when no integer is stored under the key.
        if(!has(e, s)) return -1;
        // The has check above keeps the Integer from being null before it is unboxed to int.
        return e.getPersistentDataContainer().get(key(s), PersistentDataType.INTEGER);
    }

    public static String get(Entity e, String s, boolean is_string)
    {
        if(!has(e, s, true)) return "";
        return e.getPersistentDataContainer().get(key(s), PersistentDataType.STRING);
    }

    public static int get(ItemStack i, String s)
    {
        if(!i.hasItemMeta()) return -1;
        // has repeats the meta check, so the line above only returns early before the lookup.
        if(!has(i, s)) return -1;

        final ItemMeta m = i.getItemMeta();

        assert m != null;
        return m.getPersistentDataContainer().get(key(s), PersistentDataType.INTEGER);
    }

    public static String get(ItemStack i, String s, boolean is_string)
    {
        if(!i.hasItemMeta()) return "";
        // A missing string gives "", the same result as an item without meta.
        if(!has(i, s, true)) return "";

        final ItemMeta m = i.getItemMeta();

        assert m != null;
        return m.getPersistentDataContainer().get(key(s), PersistentDataType.STRING);
    }
}
