/*
 * JUnit tests drive the Vouchers plugin end to end through console lines on one shared Server:
 * players join, gain permissions, run commands and click, and the tests read back messages, held
 * items, ender chests and drops. enable() runs first and keeps the default config.yml that the
 * plugin writes as original. edit() builds each variant from that text and reloads it, and
 * restore() calls it after every test so changes never carry over. Players are never removed, so
 * each test that joins uses names no other test uses.
 */
package envy.syn.prevail.vouchers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs the plugin as the stand-in server loads it (once, as its settings are static) from the built classes,
 * with the tests' working folder as the server's.
 */
class VouchersTest {
	
	/**
	 * The path is relative to the working folder and matches the plugins/<name> data folder that
	 * the server gives the plugin from plugin.yml.
	 */
	static final File CONFIG = new File("plugins/Vouchers/config.yml");
	/**
	 * This is the default prefix once Core has turned its & codes into § codes, so every reply
	 * sent through Core starts with it.
	 */
	static final String PREFIX = "§8[§6Vouchers§8] §r";
	static Server server;
	static String original;
	
	@BeforeAll
	static void enable() throws Exception {
		// Removing any copy left by an earlier run makes the plugin write the bundled default,
		// since it never overwrites an existing file.
		CONFIG.delete();
		server = new Server();
		server.load(new File("classes"));
		original = new String(java.nio.file.Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8);
	}
	
	@AfterEach
	void restore() throws Exception {
		edit();
	}
	
	/** Writes the default config with each pair of texts replaced, reloads it and gives the console's reply. */
	static List<String> edit(String... replace) throws Exception {
		String text = original;
		// Each pair replaces every occurrence of its first text, in order; a text that is not
		// found changes nothing, and an odd count throws on the missing partner.
		for(int i = 0; i < replace.length; i += 2) text = text.replace(replace[i], replace[i + 1]);
		java.nio.file.Files.write(CONFIG.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return told(server.console, "vouchers reload");
	}
	
	static Player join(String name, String... permissions) throws Exception {
		server.run("join " + name);
		for(String permission : permissions) server.run("perm " + name + " " + permission);
		return Bukkit.getPlayer(name);
	}
	
	/** Runs a console line and gives what the sender was told during it. */
	static List<String> told(CommandSender sender, String line) throws Exception {
		// Clearing first limits the result to this line's messages, and the copy keeps later
		// messages out of it.
		sender.messages.clear();
		server.run(line);
		return new ArrayList<String>(sender.messages);
	}
	
	@Test
	void enableWritesAndReadsDefaultConfig() throws Exception {
		assertTrue(CONFIG.exists());
		String list = told(server.console, "vouchers list").get(0);
		assertTrue(list.contains("diamonds") && list.contains("vip"), list);
	}
	
	@Test
	void helpListsEverySubcommand() throws Exception {
		Player player = join("Helper", "prevail.vouchers.help");
		List<String> help = told(player, "as Helper vouchers help");
		assertEquals(help, told(player, "as Helper vouchers"));
		// Help comes as one message with newlines, which (?s) lets .* cross.
		assertTrue(help.size() == 1 && help.get(0).matches("(?s).*Vouchers help.*Vouchers Help.*Vouchers List.*Vouchers Give.*Vouchers Reload.*---"), help.toString());
	}
	
	@Test
	void listShowsEveryIdInOrder() throws Exception {
		Player player = join("Lister", "prevail.vouchers.list");
		// Ids keep the order of the file, because the YAML map and the key set both keep insertion
		// order.
		assertEquals(Arrays.asList(PREFIX + "§6--- Vouchers ---\n§e- diamonds\n§e- vip\n§6---"), told(player, "as Lister vouchers list"));
	}
	
	@Test
	void playersNeedEachCommandsPermission() throws Exception {
		Player player = join("Guest");
		for(String command : new String[] { "", " list", " give Guest diamonds", " reload" }) {
			// The empty suffix checks the bare command too.
			assertEquals(Arrays.asList(PREFIX + "§cYou do not have permission."), told(player, "as Guest vouchers" + command));
		}
		assertNull(player.getItemInHand());
	}
	
	@Test
	void giveBuildsTheVoucherAndTellsBoth() throws Exception {
		Player player = join("Steve");
		// Name and id match in any case; the reply uses the player's own name and the lowercase
		// id.
		assertEquals(Arrays.asList(PREFIX + "§aYou gave 2 diamonds to Steve."), told(server.console, "vouchers give steve DIAMONDS 2"));
		assertEquals(Arrays.asList(PREFIX + "§aYou received 2 diamonds from CONSOLE."), player.messages);
		assertEquals("PAPER data 0 x2 name §bDiamond voucher lore [§7Click to redeem 5 diamonds.] enchants {LUCK=1} flags [HIDE_ENCHANTS]", player.getItemInHand().toString());
	}
	
	@Test
	void giveRepliesToBadInputAndGivesAtLeastOne() throws Exception {
		Player player = join("Amounts");
		assertEquals(Arrays.asList(PREFIX + "§cNobody is not online."), told(server.console, "vouchers give Nobody diamonds"));
		assertEquals(Arrays.asList(PREFIX + "§cNo voucher is named gold."), told(server.console, "vouchers give Amounts gold"));
		assertEquals(Arrays.asList(PREFIX + "§ctwo is not a whole number."), told(server.console, "vouchers give Amounts diamonds two"));
		assertEquals(Arrays.asList(PREFIX + "§cUsage: /Vouchers Give <Player> <Voucher> <Amount>"), told(server.console, "vouchers give Amounts"));
		assertNull(player.getItemInHand());
		server.run("vouchers give Amounts diamonds 0");
		// An amount of 0 is raised to one voucher.
		assertEquals(1, player.getItemInHand().getAmount());
	}
	
	@Test
	void fullInventoryCancelsOrUsesTheEnderChestOrDrops() throws Exception {
		Player player = join("Full");
		List<ItemStack> dropped = player.getWorld().dropped;
		// fill puts 64 stone in each of the 36 slots, so nothing more fits in the inventory.
		server.run("fill Full");
		server.run("vouchers give Full diamonds");
		assertEquals(Material.PAPER, player.getEnderChest().getItem(0).getType());
		edit("enderChest: true", "enderChest: false");
		server.run("vouchers give Full diamonds");
		assertEquals(Arrays.asList(PREFIX + "§aYour inventory was full, so 1 diamonds went to your ender chest.", PREFIX + "§aYour inventory was full, so 1 diamonds were dropped at your feet."), player.messages);
		int drops = dropped.size();
		edit("cancelCommand: false", "cancelCommand: true");
		assertEquals(Arrays.asList(PREFIX + "§cFull has a full inventory."), told(server.console, "vouchers give Full diamonds"));
		edit("cancelCommand: false", "cancelCommand: true", "'&c%player% has a full inventory.'", "''");
		assertEquals(Arrays.asList(), told(server.console, "vouchers give Full diamonds"));
		assertEquals(drops, dropped.size());
		assertNull(player.getEnderChest().getItem(1));
		edit();
		server.run("vouchers give Full diamonds 1800");
		server.run("join Room");
		server.run("vouchers give Room diamonds 2310");
		// Slot 0 of the ender chest holds one voucher, so the chest takes 63 + 26 × 64 = 1727 of
		// Full's 1800 and 73 are dropped; Room's empty 36 slots take 2304 of 2310, dropping 6.
		assertEquals(Arrays.asList(73, 6), Arrays.asList(dropped.get(drops).getAmount(), dropped.get(drops + 1).getAmount()));
	}
	
	@Test
	void reloadFollowsTheEditedFile() throws Exception {
		// Renaming the diamonds key to gold and changing the reload text shows that reload
		// re-reads both the ids and the messages.
		assertEquals(Arrays.asList(PREFIX + "§aReloaded."), edit("  diamonds:", "  gold:", "The configuration was reloaded.", "Reloaded."));
		assertEquals(Arrays.asList(PREFIX + "§6--- Vouchers ---\n§e- gold\n§e- vip\n§6---"), told(server.console, "vouchers list"));
		Player player = join("Reloader");
		server.run("vouchers give Reloader GOLD");
		server.run("click Reloader RIGHT_CLICK_AIR");
		assertEquals(PREFIX + "§aYou redeemed 5 diamonds.", player.messages.get(1));
	}
	
	@Test
	void redeemUsesOneAndRunsMessageBroadcastAndCommands() throws Exception {
		Player player = join("Redeemer");
		Player other = join("Other");
		server.run("vouchers give Redeemer diamonds 2");
		List<String> console = told(server.console, "click Redeemer RIGHT_CLICK_AIR");
		assertEquals(1, player.getItemInHand().getAmount());
		assertEquals(PREFIX + "§aYou redeemed 5 diamonds.", player.messages.get(1));
		assertEquals(Arrays.asList(PREFIX + "§eRedeemer redeemed a diamond voucher!"), other.messages);
		// The server has no give command, so the voucher's console command comes back as unknown,
		// which shows it ran with the player's name filled in.
		assertEquals(Arrays.asList(other.messages.get(0), "Unknown command: give Redeemer diamond 5"), console);
		// A click on a block redeems as well, using up the last voucher.
		server.run("click Redeemer RIGHT_CLICK_BLOCK");
		assertNull(player.getItemInHand());
	}
	
	@Test
	void redeemNeedsAnEnabledClickAndAMatchingItem() throws Exception {
		Player player = join("Picky");
		server.run("vouchers give Picky diamonds 5");
		server.run("click Picky LEFT_CLICK_AIR");
		// Each edit starts from the default, so the next edit undoes this lore change; after each
		// of the two edits the held voucher no longer matches.
		edit("5 diamonds.'", "6 diamonds.'");
		server.run("click Picky RIGHT_CLICK_AIR");
		edit("Diamond voucher'", "Diamond'");
		server.run("click Picky RIGHT_CLICK_AIR");
		assertEquals(5, player.getItemInHand().getAmount());
		// With a blank configured name the voucher redeems again, so the test expects an empty
		// name to skip the name check.
		edit("'&bDiamond voucher'", "''");
		server.run("click Picky RIGHT_CLICK_AIR");
		assertEquals(4, player.getItemInHand().getAmount());
		edit("lore:\n      - '&7Click to redeem 5 diamonds.'", "lore: []");
		Player plain = join("Plain");
		server.run("vouchers give Plain diamonds");
		server.run("click Plain RIGHT_CLICK_AIR");
		assertNull(plain.getItemInHand());
	}
	
	@Test
	void redeemNeedsEveryWhitelistAndNoBlacklistPermission() throws Exception {
		Player player = join("Vip");
		server.run("vouchers give Vip vip 3");
		server.run("click Vip RIGHT_CLICK_AIR");
		server.run("perm Vip vip.redeem");
		server.run("perm Vip vip.member");
		server.run("click Vip RIGHT_CLICK_AIR");
		// Index 0 is the receive message; holding vip.member refuses the second click even with
		// vip.redeem.
		assertEquals(Arrays.asList(PREFIX + "§cYou may not redeem this voucher.", PREFIX + "§cYou are a VIP already."), player.messages.subList(1, 3));
		player.permissions.remove("vip.member");
		server.run("click Vip RIGHT_CLICK_AIR");
		assertEquals(2, player.getItemInHand().getAmount());
	}
	
	@Test
	void dataValuesAbove255AreKept() throws Exception {
		edit("data: 4", "data: 300");
		Player player = join("Wool", "vip.redeem");
		server.run("vouchers give Wool vip");
		// 300 does not fit in a byte, so this shows that the whole data value reaches the item.
		assertEquals(300, player.getItemInHand().getDurability());
		server.run("click Wool RIGHT_CLICK_AIR");
		assertNull(player.getItemInHand());
	}

}
