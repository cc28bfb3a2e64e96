// Stand-in for the Bukkit API, not the real one: a YAML file read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection {

	public YamlConfiguration(Map<?, ?> map) {
		super(map == null ? new HashMap<Object, Object>() : map);
	}

	public static YamlConfiguration loadConfiguration(File file) {
		try (InputStream in = new FileInputStream(file)) {
			return new YamlConfiguration((Map<?, ?>) new Yaml().load(in));
		}
		catch (IOException e) {
			return new YamlConfiguration(null);
		}
	}
}
