/*
 * Tests the plug-in end to end. Each test writes its own YAML files, or lets the plug-in write the
 * defaults, into a temporary plugins folder. It then starts a Server on that folder, feeds it
 * console lines and compares what is printed to standard output. Output is captured before each
 * test, and the server is stopped after it. Stopping lets any task still scheduled run first, so
 * its output also lands in the capture. Players, permissions, clicks and closes are all given as
 * lines. The bans show up only as printed command lines.
 */
package me.valviro.bh;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test runs the plug-in as the stand-in server of stubs/ loads it, driven by console lines.
class BanHammerTest {

	/**
	 * start fills the two %s slots with click-message and timer.enabled. The menu item is at slot
	 * 11 and the exit item at 27 in this file, but the tests expect them one lower, at 10 and 26.
	 */
	static final String CONFIG = "MainMenu:\n  rows: 3\n  name: {ban: '&cBan', ipban: '&cIP ban'}\n"
			+ "  Items:\n    hacks: {item: PAPER, data: 5, name: '&cHacks', lore: ['&7Cheats'], slot: 11, time: 30d, reason: Hacks}\n"
			+ "  Exit-Item: {item: BARRIER, data: 0, name: '&cExit', lore: [], slot: 27}\n"
			+ "click-message: %s\ntimer: {enabled: %s, seconds: 1}\nstrike-lightning: true\n"
			+ "format: {ban: 'ban <player> <time> <reason>', ipban: 'ipban <player> <time> <reason>'}\n"
			+ "title: {enabled: true, title1: '&c<banned>', title2: '&7banned'}\n";

	/**
	 * JUnit gives each test a new empty folder. The server uses it as its plugins folder, so
	 * BanHammer/ inside it starts empty.
	 */
	@TempDir
	File plugins;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Kept so System.out can be put back after each test.
	 */
	PrintStream console = System.out;
	Server server;

	@BeforeEach
	void captureOutput() throws Exception {
		// Autoflush is on, and UTF-8 is used on both ends so the § colour sign survives the round
		// trip through out.toString("UTF-8").
		System.setOut(new PrintStream(out, true, "UTF-8"));
	}

	@AfterEach
	void stopServer() throws Exception {
		// stop waits for scheduled tasks, so a timer still pending runs here, inside the captured
		// output, before System.out is restored.
		server.stop();
		System.setOut(console);
	}

	// Enables the plug-in on a config.yml of the test's own, then runs the lines
	void start(boolean clickMessage, boolean timer, String... lines) throws Exception {
		// Written before the server is built, so the plug-in skips copying its default and loads
		// this text instead.
		File config = new File(plugins, "BanHammer/config.yml");
		config.getParentFile().mkdirs();
		Files.write(config.toPath(), String.format(CONFIG, clickMessage, timer).getBytes(StandardCharsets.UTF_8));
		server = new Server(plugins);
		run(lines);
	}

	// What the lines print
	String run(String... lines) throws Exception {
		// Clears what earlier lines and the enable message printed, so only the output of these
		// lines is returned.
		out.reset();
		for (String line : lines) {
			// Server.run blocks until the line has been handled on the server thread.
			server.run(line);
		}
		return out.toString("UTF-8");
	}

	@Test
	void enableWritesDefaultFilesAndKeepsEditedOnes() throws Exception {
		// No config of its own here, so the bundled defaults are used, and their Spanish menu
		// title is what gets checked.
		server = new Server(plugins);
		assertTrue(run("join Alice banhammer.ban", "join Bob", "Alice /gban Bob").contains("[Alice] opened §4§lBanear jugador\n"));
		server.stop();
		File lang = new File(plugins, "BanHammer/lang.yml");
		// Overwrites the default lang.yml with one key. The next server must keep the file
		// unchanged and use that key for the permission error.
		Files.write(lang.toPath(), "no-permissions: '&cNada'\n".getBytes(StandardCharsets.UTF_8));
		server = new Server(plugins);
		assertEquals("[Bob] §cNada\n", run("join Alice", "join Bob", "Bob /gban Alice"));
		assertEquals("no-permissions: '&cNada'\n", new String(Files.readAllBytes(lang.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	void commandsOpenTheirMenus() throws Exception {
		start(false, false, "join Alice banhammer.ban banhammer.ipban", "join Bob");
		// Only filled slots are printed, so the menu holds exactly the one item, with data 5 and
		// its lore, and the exit item.
		String menu = "\n  slot 10: 1 PAPER:5 §cHacks [§7Cheats]\n  slot 26: 1 BARRIER:0 §cExit []\n";
		assertEquals("[Alice] opened §cBan" + menu, run("Alice /gban Bob"));
		// endsWith is used because opening a second menu first closes the open one, which prints a
		// closed line for the Ban menu.
		assertTrue(run("Alice /gipban Bob").endsWith("[Alice] opened §cIP ban" + menu));
	}

	@Test
	void commandsAnswerEachError() throws Exception {
		start(false, false, "join Alice banhammer.ban banhammer.ipban", "join Bob");
		for (String command : new String[] {"/gban", "/gipban"}) {
			// Five lines per command, each failing one check in turn: the console as sender, a
			// missing permission, a missing argument, an offline player, and a banner naming
			// themself in another letter case.
			assertEquals("§cDebes ser un jugador\n[Bob] §cNo tienes permisos para hacer esto.\n"
					+ "[Alice] §cUso: " + command + " <jugador>\n[Alice] §cEse jugador no existe o no esta conectado.\n"
					+ "[Alice] §cNo puedes hacer esto contigo mismo.\n",
					run(command + " Bob", "Bob " + command + " Alice", "Alice " + command, "Alice " + command + " Carl", "Alice " + command + " alice"));
		}
	}

	@Test
	void clickBansAtOnceWithLightningAndTitle() throws Exception {
		start(false, false, "join Alice banhammer.ban banhammer.ipban", "join Bob", "Alice /gban Bob");
		// A click closes the menu, plays a sound, strikes Bob with lightning and runs the ban as
		// Alice. The title then goes to Alice, with Bob's name in place of <banned>.
		assertEquals("[Alice] closed §cBan\n[Alice] sound NOTE_STICKS\n[Bob] lightning struck\n"
				+ "Alice issued server command: /ban Bob 30d Hacks\n[Alice] title TIMES 20 40 20\n"
				+ "[Alice] title SUBTITLE {\"text\":\"§7banned\"}\n[Alice] title TITLE {\"text\":\"§cBob\"}\n", run("click Alice 10"));
		run("Alice /gipban Bob");
		// The same slot in the IP menu runs the ipban format instead.
		assertTrue(run("click Alice 10").contains("Alice issued server command: /ipban Bob 30d Hacks\n"));
	}

	@Test
	void timerFreezesTargetAndConsoleBansWhenBannerLeft() throws Exception {
		// The timer is on with one second, so the click freezes Bob instead of banning him, and
		// Alice quits before it fires.
		start(false, true, "join Alice banhammer.ipban", "join Bob", "Alice /gipban Bob");
		String click = run("click Alice 10", "quit Alice");
		// A duration of Integer.MAX_VALUE ticks keeps the blindness on until it is removed.
		assertTrue(click.contains("[Bob] effect BLINDNESS 2147483647 ticks, amplifier 1\n") && click.contains("[Bob] walk speed 0.0\n"), click);
		assertFalse(click.contains("issued"), click);
		out.reset();
		// Stopping waits for the pending timer, which runs now. Bob's effects and speeds are reset
		// and, with Alice gone, the console issues the ban.
		server.stop();
		assertEquals("[Bob] lightning struck\n[Bob] effect BLINDNESS removed\n[Bob] effect SLOW removed\n[Bob] effect SLOW_DIGGING removed\n"
				+ "[Bob] effect WEAKNESS removed\n[Bob] walk speed 0.2\n[Bob] fly speed 0.1\nCONSOLE issued server command: /ipban Bob 30d Hacks\n", out.toString("UTF-8"));
	}

	@Test
	void clickMessageSuggestsTheCommandInstead() throws Exception {
		// With click-message on, Alice gets a clickable chat line that suggests the command
		// instead of running it.
		start(true, false, "join Alice banhammer.ban", "join Bob", "Alice /gban Bob");
		String click = run("click Alice 10");
		assertTrue(click.contains("[Alice] chat [{\"text\":\"\",\"extra\":[{\"text\":\"§a§lClic here\",\"clickEvent\":"
				+ "{\"action\":\"suggest_command\",\"value\":\"/ban Bob 30d Hacks\"}"), click);
		assertFalse(click.contains("issued"), click);
	}

	@Test
	void exitItemOrLostTargetBansNobody() throws Exception {
		start(false, false, "join Alice banhammer.ban", "join Bob", "Alice /gban Bob");
		// Slot 26 holds the exit item: it plays an anvil sound and closes the menu, and no command
		// is run.
		assertEquals("[Alice] sound ANVIL_LAND\n[Alice] closed §cBan\n", run("click Alice 26"));
		run("Alice /gban Bob");
		((Main) server.plugin).getMM().getBannerWithPlayer().clear();
		assertEquals("[Alice] §cHa ocurrido un error, vuelve a abrir el menu.\n", run("click Alice 10"));
	}

	@Test
	void closingTheMenuForgetsTheTarget() throws Exception {
		start(false, false, "join Alice banhammer.ban", "join Bob", "Alice /gban Bob");
		Map<Player, String> targets = ((Main) server.plugin).getMM().getBannerWithPlayer();
		// The map is keyed by the banner's Player and holds the target's name.
		assertEquals("Bob", targets.get(Bukkit.getPlayer("Alice")));
		run("close Alice");
		// After the close event the banner's entry is gone.
		assertTrue(targets.isEmpty());
	}
}
