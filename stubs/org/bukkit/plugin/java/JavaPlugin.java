// Part of the stand-in Minecraft 1.8.8 server in stubs/, not the server: only what BanHammer calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

	Server server;
	File dataFolder;
	final Map<String, Command> commands = new HashMap<>();

	// Loads the plug-in that plugin.yml names, as the server does, and enables it.
	public static JavaPlugin load(Server server, File pluginsFolder) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = server;
		plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			plugin.commands.put((String) name, new Command());
		}
		System.out.println("Enabling " + description.get("name") + " v" + description.get("version"));
		plugin.onEnable();
		return plugin;
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	/**
	 * An existing file is kept without the warning Bukkit logs. A resource absent from the class
	 * path fails here on a null stream, not with Bukkit's IllegalArgumentException.
	 */
	public void saveResource(String name, boolean replace) {
		File file = new File(dataFolder, name);
		if (replace || !file.exists()) {
			file.getParentFile().mkdirs();
			try (InputStream in = getClass().getResourceAsStream("/" + name)) {
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
