// Part of the stand-in Minecraft 1.8.8 server in stubs/, not the server: only what BanHammer calls.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.Collection;

import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

// The one player class; it is its own handle. All that reaches the player goes through its connection.
public class CraftPlayer implements Player {

	final String name;
	final Collection<String> permissions;
	public final PlayerConnection playerConnection;
	Inventory open;

	public CraftPlayer(String name, Collection<String> permissions) {
		this.name = name;
		this.permissions = permissions;
		this.playerConnection = new PlayerConnection(name);
	}

	public CraftPlayer getHandle() {
		return this;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	/**
	 * Only the permissions named on the join line count. Bukkit would also grant permissions given
	 * by default or to operators.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		playerConnection.sendPacket(message);
	}

	public Player getLocation() {
		return this;
	}

	public World getWorld() {
		return new World();
	}

	/**
	 * The location, volume and pitch are ignored and only the sound's name is printed, unlike
	 * Bukkit, which plays it at that spot.
	 */
	public void playSound(Player location, Sound sound, float volume, float pitch) {
		playerConnection.sendPacket("sound " + sound);
	}

	public void addPotionEffect(PotionEffect effect) {
		playerConnection.sendPacket("effect " + effect);
	}

	public void removePotionEffect(PotionEffectType type) {
		playerConnection.sendPacket("effect " + type + " removed");
	}

	public void setWalkSpeed(float speed) {
		playerConnection.sendPacket("walk speed " + speed);
	}

	public void setFlySpeed(float speed) {
		playerConnection.sendPacket("fly speed " + speed);
	}

	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatchCommand(this, command);
	}

	// As on a server, an inventory still open is closed first.
	public void openInventory(Inventory inventory) {
		closeInventory();
		open = inventory;
		playerConnection.sendPacket("opened " + inventory);
	}

	public void closeInventory() {
		if (open != null) {
			Inventory closed = open;
			open = null;
			playerConnection.sendPacket("closed " + closed.getTitle());
			Bukkit.getServer().callEvent(new InventoryCloseEvent(this, closed));
		}
	}

	public void click(int slot) {
		if (open != null) {
			Bukkit.getServer().callEvent(new InventoryClickEvent(this, open, slot));
		}
	}
}
