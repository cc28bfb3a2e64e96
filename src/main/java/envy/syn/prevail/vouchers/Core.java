/*
 * Colours text by turning & codes into the server's codes, prefixing first so codes in the prefix
 * are translated too.
 */
package envy.syn.prevail.vouchers;

import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/**
 * Colours and sends messages, each with the configured prefix in front.
 */
public class Core {
	
	public static String color(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}
	
	public static void message(String message, CommandSender sender) {
		sender.sendMessage(color(Config.prefix + message));
	}
	
	public static void broadcast(String message) {
		Bukkit.broadcastMessage(color(Config.prefix + message));
	}
	
	public static String decimals(int places, double number) {
		// Locale.ROOT keeps the decimal point a dot; 2 places on 3.14159 gives 3.14.
		return String.format(Locale.ROOT, "%." + places + "f", number);
	}

}
