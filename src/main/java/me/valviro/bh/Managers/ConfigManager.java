/*
 * Loads the plug-in's config.yml and lang.yml from its data folder into two fields, first writing
 * the bundled default of each when the file is absent. createConfig and createLangConfig must run
 * before the matching getter, which otherwise returns null.
 */
package me.valviro.bh.Managers;

import java.io.File;

import me.valviro.bh.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

	Main plugin;
	FileConfiguration config;
	FileConfiguration lang;

	public ConfigManager(Main plugin) {
		this.plugin = plugin;
	}

	public void createConfig() {
		// Calling this again rereads config.yml from disk.
		config = loadFile("config.yml");
	}

	public void createLangConfig() {
		lang = loadFile("lang.yml");
	}

	// Copia el archivo por defecto solo si no existe, para no pisar los cambios del usuario
	FileConfiguration loadFile(String name) {
		File file = new File(plugin.getDataFolder(), name);
		if (!file.exists()) {
			plugin.saveResource(name, false);
		}
		return YamlConfiguration.loadConfiguration(file);
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public FileConfiguration getLangConfig() {
		return lang;
	}
}
