// Stand-in for the Spigot API (no registry serves it): an item's custom model data strings.
package org.bukkit.inventory.meta.components;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomModelDataComponent implements Serializable {
    private List<String> strings = new ArrayList<>();

    public List<String> getStrings() { return List.copyOf(strings); }
    public void setStrings(List<String> strings) { this.strings = new ArrayList<>(strings); }

    public CustomModelDataComponent copy() {
        CustomModelDataComponent copy = new CustomModelDataComponent();
        copy.setStrings(strings);
        return copy;
    }
}
