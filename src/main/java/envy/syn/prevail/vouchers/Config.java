/*
 * Keeps every setting as a public static field that CMD, Interact and Main read directly. apply()
 * copies values out of Files.config: the click types, the inventory-full behaviour and the message
 * templates, then one entry per voucher id under the vouchers section into each per-voucher map.
 * reload() sets the fields back to empty values and then calls Files.base(). Each per-voucher map
 * gets the same keys as the vouchers list, and every map except type stores a non-null default
 * when a key is absent.
 */
package envy.syn.prevail.vouchers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;

public class Config {
	
	// Redemption click types and full inventory behaviour
	public static boolean rAir;
	public static boolean lAir;
	public static boolean rBlock;
	public static boolean lBlock;
	/**
	 * CMD tries the inventory-full options in the order cancel, ender chest, drop; when
	 * cancelCommand is true, apply() does not read the other two.
	 */
	public static boolean fullCancelCMD;
	public static boolean fullEC;
	public static boolean fullDrop;
	
	// Full Inventory
	public static String fullCancelMSG = "";
	public static String fullECMSG = "";
	public static String fullDropMSG = "";
	
	// Messages
	public static String prefix = "";
	public static String noPerm = "";
	public static List<String> helpHeader = new ArrayList<String>();
	public static String helpLine = "";
	public static List<String> helpFooter = new ArrayList<String>();
	public static List<String> listHeader = new ArrayList<String>();
	public static String listLine = "";
	public static List<String> listFooter = new ArrayList<String>();
	/**
	 * Voucher ids in the order apply() added them; the maps below are keyed by these exact
	 * strings, so every lookup must use the configured spelling.
	 */
	public static List<String> vouchers = new ArrayList<String>();
	/**
	 * Material per voucher; it may hold null when item.type names no known material.
	 */
	public static HashMap<String, Material> type = new HashMap<String, Material>();
	/**
	 * Data value that Interact compares with the held item's durability and that getVoucher sets
	 * as durability; it is 0 when not configured.
	 */
	public static HashMap<String, Integer> data = new HashMap<String, Integer>();
	public static HashMap<String, String> name = new HashMap<String, String>();
	public static HashMap<String, List<String>> lore = new HashMap<String, List<String>>();
	public static HashMap<String, Boolean> glow = new HashMap<String, Boolean>();
	/**
	 * Every whitelist permission is needed to redeem, while holding any one blacklist permission
	 * blocks it; both are empty lists when unset.
	 */
	public static HashMap<String, List<String>> permWL = new HashMap<String, List<String>>();
	public static HashMap<String, List<String>> permBL = new HashMap<String, List<String>>();
	public static HashMap<String, String> permWLMSG = new HashMap<String, String>();
	public static HashMap<String, String> permBLMSG = new HashMap<String, String>();
	/**
	 * Console commands run on redemption, with %player% replaced by the redeemer's name.
	 */
	public static HashMap<String, List<String>> commands = new HashMap<String, List<String>>();
	public static HashMap<String, String> messages = new HashMap<String, String>();
	public static HashMap<String, String> broadcasts = new HashMap<String, String>();
	public static String cmdUsage = "";
	public static String invalidPlayer = "";
	public static String invalidInt = "";
	public static String invalidVoucher = "";
	public static String receivedVoucher = "";
	public static String gaveVoucher = "";
	public static String configReloaded = "";
	
	@SuppressWarnings("deprecation")
	public static void apply() {
		// The empty path gives the root section, so every path below is read from the top of the
		// file.
		ConfigurationSection conf = Files.config.getConfigurationSection("");
		rAir = conf.getBoolean("settings.redemption.clickTypes.rightClickAir");
		lAir = conf.getBoolean("settings.redemption.clickTypes.leftClickAir");
		rBlock = conf.getBoolean("settings.redemption.clickTypes.rightClickBlock");
		lBlock = conf.getBoolean("settings.redemption.clickTypes.leftClickBlock");
		fullCancelCMD = conf.getBoolean("settings.inventoryFull.cancelCommand");
		// When cancelCommand is on, enderChest and dropItem are not read and keep their current
		// values.
		if (fullCancelCMD) {
			fullCancelMSG = conf.getString("settings.inventoryFull.cancelCommandMessage");
		}
		else {
			fullEC = conf.getBoolean("settings.inventoryFull.enderChest");
			if (fullEC) {
				fullECMSG = conf.getString("settings.inventoryFull.enderChestMessage");
			}
			fullDrop = conf.getBoolean("settings.inventoryFull.dropItem");
			if (fullDrop) {
				fullDropMSG = conf.getString("settings.inventoryFull.dropItemMessage");
			}
		}
		prefix = conf.getString("messages.prefix");
		noPerm = conf.getString("messages.noPermission");
		helpHeader = conf.getStringList("messages.helpFormat.header");
		helpLine = conf.getString("messages.helpFormat.helpLine");
		helpFooter = conf.getStringList("messages.helpFormat.footer");
		listHeader = conf.getStringList("messages.voucherList.header");
		listLine = conf.getString("messages.voucherList.voucherLine");
		listFooter = conf.getStringList("messages.voucherList.footer");
		cmdUsage = conf.getString("messages.commandUsage");
		invalidPlayer = conf.getString("messages.invalidPlayer");
		invalidInt = conf.getString("messages.invalidInteger");
		invalidVoucher = conf.getString("messages.invalidVoucher");
		receivedVoucher = conf.getString("messages.receivedVoucher");
		gaveVoucher = conf.getString("messages.gaveVoucher");
		configReloaded = conf.getString("messages.configReloaded");
		// Without a vouchers section no ids are loaded, so give and redemption find nothing to
		// match.
		if (conf.getConfigurationSection("vouchers") != null) {
			Set<String> set = conf.getConfigurationSection("vouchers").getKeys(false);
			Material material;
			for(String voucher : set) {
				vouchers.add(voucher);
				// A purely numeric type is read as a numeric material id, anything else as a
				// material name; either lookup can give null.
				if (StringUtils.isNumeric(conf.getString("vouchers." + voucher + ".item.type"))) material = Material.getMaterial(conf.getInt("vouchers." + voucher + ".item.type"));
				else material = Material.getMaterial(conf.getString("vouchers." + voucher + ".item.type"));
				type.put(voucher, material);
				// A non-null getString is the presence check for every optional key, and absent
				// keys get an empty string, an empty list, 0 or false; for example, a voucher with
				// no item.data matches only items with durability 0.
				if (conf.getString("vouchers." + voucher + ".item.data") != null) data.put(voucher, conf.getInt("vouchers." + voucher + ".item.data"));
				else data.put(voucher, 0);
				if (conf.getString("vouchers." + voucher + ".item.name") != null) name.put(voucher, conf.getString("vouchers." + voucher + ".item.name"));
				else name.put(voucher, "");
				if (conf.getString("vouchers." + voucher + ".item.lore") != null) lore.put(voucher, conf.getStringList("vouchers." + voucher + ".item.lore"));
				else lore.put(voucher, new ArrayList<String>());
				if (conf.getString("vouchers." + voucher + ".item.glow") != null) glow.put(voucher, conf.getBoolean("vouchers." + voucher + ".item.glow"));
				else glow.put(voucher, false);
				if (conf.getString("vouchers." + voucher + ".redemption.permissions.whitelist") != null) permWL.put(voucher, conf.getStringList("vouchers." + voucher + ".redemption.permissions.whitelist"));
				else permWL.put(voucher, new ArrayList<String>());
				if (conf.getString("vouchers." + voucher + ".redemption.permissions.blacklist") != null) permBL.put(voucher, conf.getStringList("vouchers." + voucher + ".redemption.permissions.blacklist"));
				else permBL.put(voucher, new ArrayList<String>());
				if (conf.getString("vouchers." + voucher + ".redemption.commands") != null) commands.put(voucher, conf.getStringList("vouchers." + voucher + ".redemption.commands"));
				else commands.put(voucher, new ArrayList<String>());
				if (conf.getString("vouchers." + voucher + ".redemption.message") != null) messages.put(voucher, conf.getString("vouchers." + voucher + ".redemption.message"));
				else messages.put(voucher, "");
				if (conf.getString("vouchers." + voucher + ".redemption.broadcast") != null) broadcasts.put(voucher, conf.getString("vouchers." + voucher + ".redemption.broadcast"));
				else broadcasts.put(voucher, "");
				if (conf.getString("vouchers." + voucher + ".redemption.permissions.messages.whitelist") != null) permWLMSG.put(voucher, conf.getString("vouchers." + voucher + ".redemption.permissions.messages.whitelist"));
				else permWLMSG.put(voucher, "");
				if (conf.getString("vouchers." + voucher + ".redemption.permissions.messages.blacklist") != null) permBLMSG.put(voucher, conf.getString("vouchers." + voucher + ".redemption.permissions.messages.blacklist"));
				else permBLMSG.put(voucher, "");
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	public static void reload() {
		fullEC = false;
		fullDrop = false;
		fullCancelMSG = "";
		fullECMSG = "";
		fullDropMSG = "";
		prefix = "";
		noPerm = "";
		helpHeader = new ArrayList<String>();
		helpLine = "";
		helpFooter = new ArrayList<String>();
		listHeader = new ArrayList<String>();
		listLine = "";
		listFooter = new ArrayList<String>();
		vouchers = new ArrayList<String>();
		type = new HashMap<String, Material>();
		data = new HashMap<String, Integer>();
		name = new HashMap<String, String>();
		lore = new HashMap<String, List<String>>();
		glow = new HashMap<String, Boolean>();
		permWL = new HashMap<String, List<String>>();
		permBL = new HashMap<String, List<String>>();
		permWLMSG = new HashMap<String, String>();
		permBLMSG = new HashMap<String, String>();
		commands = new HashMap<String, List<String>>();
		messages = new HashMap<String, String>();
		broadcasts = new HashMap<String, String>();
		cmdUsage = "";
		invalidPlayer = "";
		invalidInt = "";
		invalidVoucher = "";
		receivedVoucher = "";
		gaveVoucher = "";
		configReloaded = "";
		// Files.base() runs last, so whatever it loads finds the emptied fields.
		Files.base();
	}

}
