// Stand-in for the Bukkit API, not the real one: a player with a 36-slot inventory, whose slot 0 is held in hand, and a 27-slot ender chest.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {

	private final Inventory inventory = new Inventory(36);
	private final Inventory enderChest = new Inventory(27);
	private final World world;

	public Player(String name, World world) {
		super(name);
		this.world = world;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getEnderChest() {
		return enderChest;
	}

	public World getWorld() {
		return world;
	}

	public Location getEyeLocation() {
		return new Location();
	}

	public ItemStack getItemInHand() {
		return inventory.getItem(0);
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItem(0, item);
	}
}
