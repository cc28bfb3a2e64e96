// Stand-in for the Bukkit API, not the real one: the one world, which keeps what is dropped in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class World {

	public final List<ItemStack> dropped = new ArrayList<ItemStack>();

	public void dropItemNaturally(Location location, ItemStack item) {
		dropped.add(item);
	}
}
