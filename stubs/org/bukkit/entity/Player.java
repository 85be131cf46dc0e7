// Part of the stand-in Minecraft 1.8.8 server in stubs/, not the server: only what BanHammer calls.
package org.bukkit.entity;

import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface Player extends CommandSender {

	String getName();

	String getDisplayName();

	boolean hasPermission(String permission);

	/**
	 * Returns the player itself, not a Location as in Bukkit.
	 */
	Player getLocation();

	World getWorld();

	void playSound(Player location, Sound sound, float volume, float pitch);

	void addPotionEffect(PotionEffect effect);

	void removePotionEffect(PotionEffectType type);

	void setWalkSpeed(float speed);

	void setFlySpeed(float speed);

	boolean performCommand(String command);

	void openInventory(Inventory inventory);

	void closeInventory();
}
