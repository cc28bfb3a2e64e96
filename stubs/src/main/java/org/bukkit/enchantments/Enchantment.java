// Stand-in for the Bukkit API, not the real one: the enchantments the plugin uses.
package org.bukkit.enchantments;

public enum Enchantment {
	LUCK
}
