// Stand-in for the Bukkit API, not the real one: a few materials with their legacy numeric ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), WOOL(35), DIAMOND(264), PAPER(339), BOOK(340);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(String name) {
		for (Material material : values()) if (material.name().equals(name)) return material;
		return null;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) if (material.id == id) return material;
		return null;
	}
}
