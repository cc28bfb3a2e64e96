// Stand-in for the Bukkit API, not the real one: static access to the running stand-in server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class Bukkit {

	static Server server;

	public static Player getPlayer(String name) {
		return server.players.get(name.toLowerCase());
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.console;
	}

	public static boolean dispatchCommand(CommandSender sender, String line) {
		return server.dispatch(sender, line);
	}

	public static void broadcastMessage(String message) {
		for (Player player : server.players.values()) player.sendMessage(message);
		server.console.sendMessage(message);
	}
}
