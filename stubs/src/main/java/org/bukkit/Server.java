// Stand-in for a Minecraft server, not a real one: loads plugin jars by their plugin.yml, keeps players,
// routes commands and events, and reads console lines (commands, or the verbs in run()) from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public final Map<String, Player> players = new LinkedHashMap<String, Player>();
	public final Map<String, Command> commands = new HashMap<String, Command>();
	public final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World();

	public Server() {
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		for (String jar : args) server.load(new File(jar));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.run(line.trim());
			}
			catch (Exception e) {
				System.out.println(e);
			}
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Loads a plugin jar (or classes folder) in its own class loader, registers its commands and enables it. */
	@SuppressWarnings("unchecked")
	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> yml;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File("plugins", (String) yml.get("name")));
		Map<String, Map<String, String>> cmds = (Map<String, Map<String, String>>) yml.get("commands");
		for (String name : cmds.keySet()) commands.put(name, new Command(cmds.get(name).get("usage")));
		plugin.onEnable();
		System.out.println("Enabled " + yml.get("name"));
	}

	/** Runs a console line: a command, or join, perm, as, click, fill or inv followed by a player's name. */
	public void run(String line) throws Exception {
		String[] words = line.split(" ", 3);
		// Players are found only by their full name in any case, whereas Bukkit's getPlayer also
		// accepts the start of a name.
		Player player = words.length > 1 ? Bukkit.getPlayer(words[1]) : null;
		switch (words[0]) {
			case "join":
				players.put(words[1].toLowerCase(), new Player(words[1], world));
				break;
			case "perm":
				player.permissions.add(words[2]);
				break;
			case "as":
				dispatch(player, words[2]);
				break;
			case "click":
				pluginManager.callEvent(new PlayerInteractEvent(player, Action.valueOf(words[2])));
				break;
			case "fill":
				for (int i = 0; i < 36; i++) if (player.getInventory().getItem(i) == null) player.getInventory().setItem(i, new ItemStack(Material.STONE, 64));
				break;
			case "inv":
				System.out.println("inventory:" + player.getInventory() + "\nender chest:" + player.getEnderChest() + "\ndropped: " + world.dropped);
				break;
			default:
				dispatch(console, line);
		}
	}

	boolean dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + line);
			return false;
		}
		// A command whose plugin never set an executor fails here, whereas Bukkit falls back to
		// the owning plugin's onCommand.
		if (!command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) sender.sendMessage(command.usage.replace("<command>", words[0]));
		return true;
	}
}
