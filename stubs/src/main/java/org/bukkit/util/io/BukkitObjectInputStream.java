// Stand-in for the Spigot API (no registry serves it): reads back what BukkitObjectOutputStream wrote.
package org.bukkit.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class BukkitObjectInputStream extends ObjectInputStream {
    /**
     * Plain Java deserialization, unlike Spigot, which resolves ConfigurationSerializable
     * wrappers.
     */
    public BukkitObjectInputStream(InputStream in) throws IOException { super(in); }
}
