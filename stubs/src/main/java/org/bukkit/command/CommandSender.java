// Stand-in for the Bukkit API, not the real one: whoever sends commands; it prints and keeps the messages it gets.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.entity.Player;

public class CommandSender {

	public final List<String> messages = new ArrayList<String>();
	public final Set<String> permissions = new HashSet<String>();
	private final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println((this instanceof Player ? "[" + name + "] " : "") + message);
	}
}
