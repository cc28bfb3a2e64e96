// Stand-in for the Bukkit API, not the real one: slots of items, where an empty slot holds null.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {

	private final ItemStack[] items;

	public Inventory(int size) {
		items = new ItemStack[size];
	}

	public int firstEmpty() {
		for (int i = 0; i < items.length; i++) if (items[i] == null) return i;
		return -1;
	}

	public void addItem(ItemStack item) {
		int slot = firstEmpty();
		if (slot > -1) setItem(slot, item);
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item == null || item.getType() == Material.AIR ? null : item;
	}

	@Override
	public String toString() {
		String text = "";
		for (int i = 0; i < items.length; i++) if (items[i] != null) text += "\n  " + i + ": " + items[i];
		return text;
	}
}
