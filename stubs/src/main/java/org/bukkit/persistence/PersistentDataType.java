// Stand-in for the Spigot API (no registry serves it): the types a value can be stored as.
package org.bukkit.persistence;

public interface PersistentDataType<P, C> {
    PersistentDataType<Integer, Integer> INTEGER = () -> Integer.class;
    PersistentDataType<String, String> STRING = () -> String.class;

    Class<C> getComplexType();
}
