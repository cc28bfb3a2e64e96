// Stand-in for the Bukkit API, not the real one: an item's display name, lore, enchantments and flags.
package org.bukkit.inventory.meta;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {

	private String displayName;
	private List<String> lore;
	private final Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();
	private final Set<ItemFlag> flags = new HashSet<ItemFlag>();

	public boolean hasDisplayName() {
		return displayName != null;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * An empty lore list counts as lore here, whereas Bukkit's item meta reports no lore for an
	 * empty list.
	 */
	public boolean hasLore() {
		return lore != null;
	}

	public List<String> getLore() {
		return lore;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		return enchants.put(enchantment, level) == null;
	}

	public void addItemFlags(ItemFlag... itemFlags) {
		flags.addAll(Arrays.asList(itemFlags));
	}

	@Override
	public String toString() {
		return "name " + displayName + " lore " + lore + " enchants " + enchants + " flags " + flags;
	}
}
