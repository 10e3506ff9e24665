// Stand-in for the Spigot API (no registry serves it): values stored on an entity or item under namespaced keys; a value
// is found only under the type it was stored as.
package org.bukkit.persistence;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer implements Serializable {
    private final Map<NamespacedKey, Object> values = new HashMap<>();

    public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) { values.put(key, value); }

    public <P, C> boolean has(NamespacedKey key, PersistentDataType<P, C> type) {
        return type.getComplexType().isInstance(values.get(key));
    }

    public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) {
        return has(key, type) ? type.getComplexType().cast(values.get(key)) : null;
    }

    public void remove(NamespacedKey key) { values.remove(key); }

    public void copyTo(PersistentDataContainer other, boolean replace) {
        values.forEach((k, v) -> { if (replace || !other.values.containsKey(k)) other.values.put(k, v); });
    }
}
