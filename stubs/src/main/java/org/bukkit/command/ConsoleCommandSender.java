// Stand-in for the Bukkit API, not the real one: the server console, which has every permission.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {

	public ConsoleCommandSender() {
		super("CONSOLE");
	}

	@Override
	public boolean hasPermission(String permission) {
		return true;
	}
}
