// Stand-in for the Spigot API (no registry serves it): the colour and format codes.
package org.bukkit;

public enum ChatColor {
    BLUE('9'), GRAY('7'), RED('c'), WHITE('f'), BOLD('l'), ITALIC('o'), RESET('r');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }

    public static String stripColor(String text) {
        return text == null ? null : text.replaceAll("\u00a7[0-9a-fk-or]", "");
    }
}
