// Part of the stand-in Minecraft 1.8.8 server in stubs/, not the server: only what BanHammer calls.
// Its console takes lines from standard input: join NAME [PERMISSION...], quit NAME, NAME /COMMAND ARGS...,
// /COMMAND ARGS... (the console), click NAME SLOT, close NAME; each runs on the one server thread, which also runs tasks.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	final CommandSender console = System.out::println;
	final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
	final List<Listener> listeners = new ArrayList<>();
	public final JavaPlugin plugin;

	public Server(File pluginsFolder) throws Exception {
		Bukkit.server = this;
		plugin = JavaPlugin.load(this, pluginsFolder);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!line.trim().isEmpty()) {
				server.run(line.trim());
			}
		}
		server.stop();
	}

	public void run(String line) throws InterruptedException {
		try {
			thread.submit(() -> handle(line.split(" "), line)).get();
		} catch (ExecutionException e) {
			e.getCause().printStackTrace(System.out);
		}
	}

	void handle(String[] words, String line) {
		if (line.startsWith("/")) {
			dispatchCommand(console, line.substring(1));
		} else if (words[0].equals("join")) {
			players.put(words[1].toLowerCase(), new CraftPlayer(words[1], Arrays.asList(words).subList(2, words.length)));
		} else if (words[0].equals("quit")) {
			player(words[1]).closeInventory();
			players.remove(words[1].toLowerCase());
		} else if (words[0].equals("click")) {
			player(words[1]).click(Integer.parseInt(words[2]));
		} else if (words[0].equals("close")) {
			player(words[1]).closeInventory();
		} else {
			dispatchCommand(player(words[0]), line.substring(words[0].length() + 2));
		}
	}

	CraftPlayer player(String name) {
		CraftPlayer player = players.get(name.toLowerCase());
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	// Waits for the tasks already scheduled, then stops the server thread.
	public void stop() throws InterruptedException {
		thread.shutdown();
		thread.awaitTermination(1, TimeUnit.HOURS);
	}

	public Future<?> runTaskLater(Runnable task, long ticks) {
		return thread.schedule(() -> {
			try {
				task.run();
			} catch (RuntimeException e) {
				e.printStackTrace(System.out);
			}
		}, ticks * 50, TimeUnit.MILLISECONDS);
	}

	/**
	 * Bukkit returns a separate PluginManager here; this stub returns the server itself, which
	 * provides registerEvents and callEvent.
	 */
	public Server getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(Object event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
					try {
						method.invoke(listener, event);
					} catch (InvocationTargetException e) {
						// A handler's exception stops dispatch and reaches the caller, unlike
						// Bukkit, which logs it and goes on to the other handlers.
						throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e.getCause());
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}

	// A plug-in's own command goes to its executor; any other belongs to another plug-in, and is only logged.
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		// Only this plug-in's commands are run. Any other is printed and reported as handled,
		// where Bukkit would look it up in its command map.
		Command command = plugin.getCommand(words[0]);
		if (command == null) {
			String name = sender instanceof Player ? ((Player) sender).getName() : "CONSOLE";
			System.out.println(name + " issued server command: /" + commandLine);
			return true;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
