package envy.syn.prevail.vouchers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs the plugin as the stand-in server loads it (once, as its settings are static) from the built classes,
 * with the tests' working folder as the server's.
 */
class VouchersTest {
	
	static final File CONFIG = new File("plugins/Vouchers/config.yml");
	static Server server;
	
	@BeforeAll
	static void enable() throws Exception {
		CONFIG.delete();
		server = new Server();
		server.load(new File("classes"));
	}
	
	/** Runs a console line and gives what the sender was told during it. */
	static List<String> told(CommandSender sender, String line) throws Exception {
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

}
