// Stand-in for the Spigot API (no registry serves it): a written book's title, author and pages.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;

public class BookMeta extends ItemMeta {
    public class Spigot {
        public void addPage(BaseComponent[]... added) { pages.addAll(List.of(added)); }
        public List<BaseComponent[]> getPages() { return new ArrayList<>(pages); }
    }

    private String title;
    private String author;
    private transient List<BaseComponent[]> pages = new ArrayList<>();

    public String getTitle() { return title; }

    /**
     * Spigot refuses a title longer than 32 characters and returns false, but this stub stores any
     * title and returns true.
     */
    public boolean setTitle(String title) {
        this.title = title;
        return true;
    }

    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    public Spigot spigot() { return new Spigot(); }

    @Override
    public BookMeta clone() {
        BookMeta copy = (BookMeta) super.clone();
        copy.pages = new ArrayList<>(pages);
        return copy;
    }
}
