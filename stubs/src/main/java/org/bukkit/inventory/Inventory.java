// Stand-in for the Bukkit API, not the real one: slots of items, where an empty slot holds null and every stack
// holds at most 64.
package org.bukkit.inventory;

import java.util.HashMap;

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

	/** Fills the slots in order, empty ones or those holding the same item, and gives back what did not fit. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < add.length; i++) {
			int amount = add[i].getAmount();
			String item = kind(add[i]);
			for (int slot = 0; slot < items.length && amount > 0; slot++) {
				ItemStack held = items[slot];
				if (held == null) {
					held = items[slot] = new ItemStack(add[i].getType(), 0);
					held.setDurability(add[i].getDurability());
					held.setItemMeta(add[i].hasItemMeta() ? add[i].getItemMeta() : null);
				}
				else if (!item.equals(kind(held))) continue;
				int put = Math.min(amount, 64 - held.getAmount());
				held.setAmount(held.getAmount() + put);
				amount -= put;
			}
			if (amount > 0) {
				add[i].setAmount(amount);
				left.put(i, add[i]);
			}
		}
		return left;
	}

	/** What makes two stacks the same item: type, data value and meta. */
	private static String kind(ItemStack item) {
		return item.getType() + " " + item.getDurability() + " " + item.getItemMeta();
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
