/*
 * Handles the vouchers command: the first argument picks help, reload, list or give, matched
 * without regard to case. Each branch checks its own permission, and the console always passes
 * that check. Replies are built from message templates in Config, whose placeholders such as
 * %voucher%, %player%, %amount% and %input% are filled in before Core.message sends them. The give
 * branch builds the item with Main.getVoucher and puts it in the inventory, the ender chest or on
 * the ground, depending on free space and the inventory-full settings.
 */
package envy.syn.prevail.vouchers;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CMD implements CommandExecutor {
	
	/**
	 * Returns true for every subcommand it handles, including permission and input errors, so
	 * Bukkit prints the plugin.yml usage only when the first argument is none of the four.
	 */
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Main command
		if (args.length == 0) {
			// With no arguments the same help as 'help' is shown, which also means args[0] below
			// always exists.
			helpList(sender);
			return true;
		}
		
		// Help command
		if (args[0].equalsIgnoreCase("help")) {
			helpList(sender);
			return true;
		}
		
		// Reload command
		if (args[0].equalsIgnoreCase("reload")) {
			if (sender instanceof ConsoleCommandSender || sender.hasPermission("prevail.vouchers.reload")) {
				Config.reload();
				Core.message(Config.configReloaded, sender);
			}
			else Core.message(Config.noPerm, sender);
			return true;
		}
		
		// List command
		if (args[0].equalsIgnoreCase("list")) {
			if (sender instanceof ConsoleCommandSender || sender.hasPermission("prevail.vouchers.list")) {
				// The first piece goes in without a leading newline and later lines are joined
				// with \n, so everything is sent as one multi-line message; with no header, the
				// first voucher line starts the text.
				String message = "";
				if (Config.listHeader.size() > 0) for(String line : Config.listHeader) {
					if (message.equals("")) message = Core.color(line);
					else message += Core.color("\n" + line);
				}
				for(String voucher : Config.vouchers) {
					if (message.equals("")) message = Core.color(Config.listLine.replace("%voucher%", voucher));
					else message += Core.color("\n" + Config.listLine.replace("%voucher%", voucher));
				}
				if (Config.listFooter.size() > 0) for(String line : Config.listFooter) {
					message += Core.color("\n" + line);
				}
				Core.message(message, sender);
				return true;
			}
			else Core.message(Config.noPerm, sender);
			return true;
		}
		
		// Give command
		if (args[0].equalsIgnoreCase("give")) {
			if (sender instanceof ConsoleCommandSender || sender.hasPermission("prevail.vouchers.give")) {
				if (args.length >= 3) {
					// Only players who are online now are found; an offline or unknown name gives
					// null and the invalidPlayer reply with the typed name.
					Player player = Bukkit.getPlayer(args[1]);
					if (player == null) {
						Core.message(Config.invalidPlayer.replace("%input%", args[1]), sender);
						return true;
					}
					String voucher = "";
					// The match ignores case but keeps the configured spelling, because the Config
					// maps are keyed by it; for example 'gold' matches a voucher configured as
					// 'Gold', and 'Gold' is used from here on.
					for(String st : Config.vouchers) {
						if (args[2].equalsIgnoreCase(st)) {
							voucher = st;
							break;
						}
					}
					if (voucher.equals("")) {
						Core.message(Config.invalidVoucher.replace("%input%", args[2]), sender);
						return true;
					}
					// Amount is 1 when omitted. Text that does not parse as an int, including a
					// number beyond int range such as 9999999999, gets the invalidInt reply, and
					// zero or negative values become 1, so '-3' gives one voucher.
					int amount = 1;
					if (args.length >= 4) {
						try {
							amount = Integer.parseInt(args[3]);
						}
						catch (Exception ex) {
							Core.message(Config.invalidInt.replace("%input%", args[3]), sender);
							return true;
						}
						if (amount <= 0) amount = 1;
					}
					// firstEmpty() is -1 only when no slot is empty; a partial stack of the same
					// voucher does not count as room. The options are tried in order: cancel (only
					// when its message is set), ender chest if it has a free slot, then drop. If
					// none applies, nothing is given and the sender gets no reply. What does not
					// fit in the inventory or ender chest is dropped at the player's feet.
					if (player.getInventory().firstEmpty() == -1) {
						if (Config.fullCancelCMD && !Config.fullCancelMSG.equals("")) Core.message(Config.fullCancelMSG.replace("%player%", player.getName()), sender);
						else if (Config.fullEC && player.getEnderChest().firstEmpty() > -1) {
							// In this branch only the player gets a message, and only when
							// fullECMSG is set; the sender gets no gaveVoucher confirmation.
							for(ItemStack left : player.getEnderChest().addItem(Main.getVoucher(voucher, amount)).values()) player.getWorld().dropItemNaturally(player.getEyeLocation(), left);
							if (!Config.fullECMSG.equals("")) Core.message(Config.fullECMSG.replace("%voucher%", voucher).replace("%amount%", Core.decimals(0, amount)), player);
						}
						else if (Config.fullDrop) {
							player.getWorld().dropItemNaturally(player.getEyeLocation(), Main.getVoucher(voucher, amount));
							if (!Config.fullDropMSG.equals("")) Core.message(Config.fullDropMSG.replace("%voucher%", voucher).replace("%amount%", Core.decimals(0, amount)), player);
						}
					}
					else {
						// addItem returns the stacks that did not fit, and these are dropped. Both
						// sides are then told, with %player% naming the other party in each
						// message.
						for(ItemStack left : player.getInventory().addItem(Main.getVoucher(voucher, amount)).values()) player.getWorld().dropItemNaturally(player.getEyeLocation(), left);
						Core.message(Config.gaveVoucher.replace("%voucher%", voucher).replace("%amount%", Core.decimals(0, amount)).replace("%player%", player.getName()), sender);
						Core.message(Config.receivedVoucher.replace("%voucher%", voucher).replace("%amount%", Core.decimals(0, amount)).replace("%player%", sender.getName()), player);
					}
				}
				else Core.message(Config.cmdUsage.replace("%command%", "Vouchers Give <Player> <Voucher> <Amount>"), sender);
			}
			else Core.message(Config.noPerm, sender);
			return true;
		}
		
		return false;
	}
	
	/**
	 * Builds the help text from optional header lines, one helpLine per subcommand with %command%
	 * and %description% filled in, and optional footer lines, then sends it as one message. It is
	 * static and does its own permission check.
	 */
	public static void helpList(CommandSender sender) {
		if (sender instanceof ConsoleCommandSender || sender.hasPermission("prevail.vouchers.help")) {
			String message = "";
			if (Config.helpHeader.size() > 0) for(String line : Config.helpHeader) {
				if (message.equals("")) message = Core.color(line);
				else message += Core.color("\n" + line);
			}
			if (message.equals("")) message = Core.color(Config.helpLine.replace("%command%", "Vouchers Help").replace("%description%", "View this list"));
			else message += Core.color("\n" + Config.helpLine.replace("%command%", "Vouchers Help").replace("%description%", "View this list"));
			message += Core.color("\n" + Config.helpLine.replace("%command%", "Vouchers List").replace("%description%", "View a list of all voucher ids"));
			message += Core.color("\n" + Config.helpLine.replace("%command%", "Vouchers Give").replace("%description%", "Give vouchers to a player"));
			message += Core.color("\n" + Config.helpLine.replace("%command%", "Vouchers Reload").replace("%description%", "Reload the configuration file"));
			if (Config.helpFooter.size() > 0) for(String line : Config.helpFooter) {
				message += Core.color("\n" + line);
			}
			Core.message(message, sender);
		}
		else Core.message(Config.noPerm, sender);
	}

}
