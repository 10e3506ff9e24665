// Stand-in for the Spigot API (no registry serves it): writes items as Java objects.
package org.bukkit.util.io;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class BukkitObjectOutputStream extends ObjectOutputStream {
    /**
     * Plain Java serialization, unlike Spigot, which wraps ConfigurationSerializable objects
     * first.
     */
    public BukkitObjectOutputStream(OutputStream out) throws IOException { super(out); }
}
