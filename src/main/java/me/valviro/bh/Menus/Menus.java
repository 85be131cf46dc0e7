/*
 * Builds and opens a configurable punishment menu for one player about another, and records which
 * target name each viewer is acting on. Both menu methods read the same configuration: the size is
 * rows times 9, and each entry under MainMenu.Items plus the Exit-Item is placed at a 1-based
 * slot, with & color codes converted in names and lore. They differ only in the title key,
 * name.ban or name.ipban. The viewer-to-target entry is written before the inventory is opened.
 */
package me.valviro.bh.Menus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.valviro.bh.Main;
import me.valviro.bh.Utils.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Menus {

	/**
	 * Source of the configuration, fetched through getCM().getConfig() on every menu call rather
	 * than cached here.
	 */
	Main plugin;
	// Maps the player viewing a menu to the name of the player being punished
	HashMap<Player, String> bannerList = new HashMap<>();

	public Menus(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Returns the live map itself, so callers see and change this instance's entries.
	 */
	public HashMap<Player, String> getBannerWithPlayer() {
		return bannerList;
	}

	public void MainMenu(Player p, Player t) {
		FileConfiguration config = plugin.getCM().getConfig();
		// Size is rows times 9; for example, rows 3 gives a 27-slot inventory.
		Inventory inv = Bukkit.createInventory(null, config.getInt("MainMenu.rows") * 9,
				config.getString("MainMenu.name.ban").replaceAll("&", "§"));

		for (String items : config.getConfigurationSection("MainMenu.Items").getKeys(false)) {
			List<String> lore = new ArrayList<String>();
			for (String string : config.getStringList("MainMenu.Items." + items + ".lore")) {
				lore.add(ChatColor.translateAlternateColorCodes('&', string));
			}
			// Material.valueOf throws if the configured item name matches no Material constant.
			ItemStack item = ItemBuilder.getItemListLore(
					Material.valueOf(config.getString("MainMenu.Items." + items + ".item")),
					config.getInt("MainMenu.Items." + items + ".data"),
					config.getString("MainMenu.Items." + items + ".name").replaceAll("&", "§"), lore);
			// Configured slots are 1-based; slot 1 maps to index 0, and slot 27 maps to index 26.
			inv.setItem(config.getInt("MainMenu.Items." + items + ".slot") - 1, item);
		}

		List<String> lore = new ArrayList<String>();
		for (String string : config.getStringList("MainMenu.Exit-Item.lore")) {
			lore.add(ChatColor.translateAlternateColorCodes('&', string));
		}

		ItemStack leave = ItemBuilder.getItemListLore(Material.valueOf(config.getString("MainMenu.Exit-Item.item")),
				config.getInt("MainMenu.Exit-Item.data"),
				config.getString("MainMenu.Exit-Item.name").replaceAll("&", "§"), lore);
		// The exit item is placed after the loop, so it overwrites any item configured for the
		// same slot.
		inv.setItem(config.getInt("MainMenu.Exit-Item.slot") - 1, leave);

		// Either branch leaves exactly one entry for p holding t's name, replacing any earlier
		// target.
		if (bannerList.containsKey(p) == false) {
			bannerList.put(p, t.getName());
		} else {
			bannerList.remove(p);
			bannerList.put(p, t.getName());
		}
		p.openInventory(inv);
	}

	/**
	 * Identical layout to MainMenu except for the title from MainMenu.name.ipban, so layout
	 * changes must be made in both methods.
	 */
	public void MainIPMenu(Player p, Player t) {
		FileConfiguration config = plugin.getCM().getConfig();
		Inventory inv = Bukkit.createInventory(null, config.getInt("MainMenu.rows") * 9,
				config.getString("MainMenu.name.ipban").replaceAll("&", "§"));

		for (String items : config.getConfigurationSection("MainMenu.Items").getKeys(false)) {
			List<String> lore = new ArrayList<String>();
			for (String string : config.getStringList("MainMenu.Items." + items + ".lore")) {
				lore.add(ChatColor.translateAlternateColorCodes('&', string));
			}
			ItemStack item = ItemBuilder.getItemListLore(
					Material.valueOf(config.getString("MainMenu.Items." + items + ".item")),
					config.getInt("MainMenu.Items." + items + ".data"),
					config.getString("MainMenu.Items." + items + ".name").replaceAll("&", "§"), lore);
			inv.setItem(config.getInt("MainMenu.Items." + items + ".slot") - 1, item);
		}

		List<String> lore = new ArrayList<String>();
		for (String string : config.getStringList("MainMenu.Exit-Item.lore")) {
			lore.add(ChatColor.translateAlternateColorCodes('&', string));
		}

		ItemStack leave = ItemBuilder.getItemListLore(Material.valueOf(config.getString("MainMenu.Exit-Item.item")),
				config.getInt("MainMenu.Exit-Item.data"),
				config.getString("MainMenu.Exit-Item.name").replaceAll("&", "§"), lore);
		inv.setItem(config.getInt("MainMenu.Exit-Item.slot") - 1, leave);

		if (bannerList.containsKey(p) == false) {
			bannerList.put(p, t.getName());
		} else {
			bannerList.remove(p);
			bannerList.put(p, t.getName());
		}
		p.openInventory(inv);
	}
}
