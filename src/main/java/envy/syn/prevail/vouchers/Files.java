package envy.syn.prevail.vouchers;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds config.yml. base() writes the default on first start, never over an existing file, then reads
 * the file from disk and applies it.
 */
public class Files {
	
	public static YamlConfiguration config;
	
	public static void base() {
		Main plugin = JavaPlugin.getPlugin(Main.class);
		File file = new File(plugin.getDataFolder(), "config.yml");
		if (!file.exists()) plugin.saveResource("config.yml", false);
		config = YamlConfiguration.loadConfiguration(file);
		Config.apply();
	}

}
