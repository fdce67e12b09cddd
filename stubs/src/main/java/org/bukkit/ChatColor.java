// Stand-in for the Bukkit server API.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), BLUE('9'), GOLD('6'), DARK_RED('4'), GRAY('7'), AQUA('b'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String stripColor(String text) {
		// Null input throws here; Bukkit returns null.
		return text.replaceAll("\u00a7.", "");
	}
}
