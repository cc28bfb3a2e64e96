// Stand-in for the Bukkit API, not the real one: a plugin's main class, set up by the stand-in server before onEnable.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.Command;

public class JavaPlugin {

	private static final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private Server server;
	private File dataFolder;

	public void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
		plugins.add(this);
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		for (JavaPlugin plugin : plugins) if (type.isInstance(plugin)) return type.cast(plugin);
		// No match gives null here, whereas Bukkit throws for a class that its plugin loader did
		// not load.
		return null;
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	public Command getCommand(String name) {
		return server.commands.get(name);
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public void saveResource(String path, boolean replace) {
		File file = new File(dataFolder, path);
		if (file.exists() && !replace) return;
		file.getParentFile().mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
			file.delete();
			Files.copy(in, file.toPath());
		}
		catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
