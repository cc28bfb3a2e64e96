/*
 * onEnable() registers the Interact listener and the vouchers command executor, then calls
 * Files.base(). getVoucher builds the voucher item that Interact later recognises.
 */
package envy.syn.prevail.vouchers;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public static boolean papi = true;
	
	public void onEnable() {
		getServer().getPluginManager().registerEvents(new Interact(), this);
		getCommand("vouchers").setExecutor(new CMD());
		Files.base();
	}
	
	@SuppressWarnings("deprecation")
	public static ItemStack getVoucher(String voucher, int amount) {
		ItemStack item = new ItemStack(Config.type.get(voucher), amount);
		item.setDurability((short) Config.data.get(voucher).intValue());
		ItemMeta meta = item.getItemMeta();
		if (!Config.name.get(voucher).equals("")) meta.setDisplayName(Core.color(Config.name.get(voucher)));
		if (Config.lore.get(voucher).size() > 0) {
			List<String> lore = new ArrayList<String>();
			for(String cfg : Config.lore.get(voucher)) {
				lore.add(Core.color(cfg));
			}
			meta.setLore(lore);
		}
		if (Config.glow.get(voucher)) {
			// Glow is an enchantment added without level restrictions and hidden from the tooltip.
			meta.addEnchant(Enchantment.LUCK, 1, true);
			meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		item.setItemMeta(meta);
		return item;
	}

}
