// Stand-in for the Bukkit API, not the real one: turns colour codes written with another character into the server's section-sign codes.
package org.bukkit;

import java.util.regex.Pattern;

public class ChatColor {

	public static String translateAlternateColorCodes(char code, String text) {
		return text.replaceAll(Pattern.quote(String.valueOf(code)) + "([0-9a-fk-orA-FK-OR])", "\u00a7$1");
	}
}
