/*
 * Redeems vouchers when a player clicks with a click type enabled in Config. The held item is
 * compared with each configured voucher by material, data value, display name and lore. On a
 * match, permissions are checked, one item is taken from the hand, and the voucher's message,
 * broadcast and console commands are run. Names and lore are compared after Core.color, which is
 * how Main.getVoucher writes them.
 */
package envy.syn.prevail.vouchers;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Interact implements Listener {
	
	@EventHandler
	@SuppressWarnings("deprecation")
	public void onInteract(PlayerInteractEvent event) {
		ItemStack item = event.getPlayer().getItemInHand();
		if (item != null && item.hasItemMeta()) {
			Action action = event.getAction();
			if (Config.lAir && action == Action.LEFT_CLICK_AIR || Config.rAir && action == Action.RIGHT_CLICK_AIR || Config.lBlock && action == Action.LEFT_CLICK_BLOCK || Config.rBlock && action == Action.RIGHT_CLICK_BLOCK) {
				ItemMeta meta = item.getItemMeta();
				for(String voucher : Config.vouchers) {
					if (item.getType() == Config.type.get(voucher) && item.getDurability() == Config.data.get(voucher)) {
						// An empty configured name accepts any display name, or none.
						if (Config.name.get(voucher).equals("") || meta.hasDisplayName() && meta.getDisplayName().equals(Core.color(Config.name.get(voucher)))) {
							// When no lore is configured the loop below runs zero times, so the
							// item's lore is never read even if it has none.
							if (meta.hasLore() || Config.lore.get(voucher).isEmpty()) {
								List<String> lore = meta.getLore();
								List<String> conf = Config.lore.get(voucher);
								// Every configured lore line has to match the item's lore
								boolean loreMatches = true;
								// The configured lines must be a prefix of the item's lore: two
								// configured lines match an item with those two lines plus a
								// third, but not an item with only the first line.
								for(int i = 0; i < conf.size(); i++) {
									if (lore.size() <= i || !lore.get(i).equals(Core.color(conf.get(i)))) {
										loreMatches = false;
										break;
									}
								}
								if (!loreMatches) continue;
								Player player = event.getPlayer();
								// The return ends the whole handler, so a refused permission stops
								// the search instead of trying the next voucher id.
								if (Config.permWL.get(voucher).size() > 0) for(String perm : Config.permWL.get(voucher)) {
									if (!player.hasPermission(perm)) {
										if (!Config.permWLMSG.get(voucher).equals("")) Core.message(Config.permWLMSG.get(voucher), player);
										return;
									}
								}
								if (Config.permBL.get(voucher).size() > 0) for(String perm : Config.permBL.get(voucher)) {
									if (player.hasPermission(perm)) {
										if (!Config.permBLMSG.get(voucher).equals("")) Core.message(Config.permBLMSG.get(voucher), player);
										return;
									}
								}
								// One item is used per click; the smaller stack is put back in the
								// hand, and the last item is replaced with air.
								if (item.getAmount() > 1) {
									item.setAmount(item.getAmount() - 1);
									player.setItemInHand(item);
								}
								else player.setItemInHand(new ItemStack(Material.AIR));
								if (!Config.messages.get(voucher).equals("")) Core.message(Config.messages.get(voucher), player);
								if (!Config.broadcasts.get(voucher).equals("")) Core.broadcast(Config.broadcasts.get(voucher).replace("%player%", player.getName()));
								if (Config.commands.get(voucher).size() > 0) for(String cmd : Config.commands.get(voucher)) {
									Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd.replace("%player%", player.getName()));
								}
							}
						}
					}
				}
			}
		}
	}

}
