// Part of the stand-in Minecraft 1.8.8 server in stubs/, not the server: only what BanHammer calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

	final Player player;
	final Inventory inventory;
	final int slot;

	public InventoryClickEvent(Player player, Inventory inventory, int slot) {
		this.player = player;
		this.inventory = inventory;
		this.slot = slot;
	}

	public Inventory getClickedInventory() {
		return inventory;
	}

	public ItemStack getCurrentItem() {
		return inventory.getItem(slot);
	}

	public Player getWhoClicked() {
		return player;
	}

	public int getSlot() {
		return slot;
	}

	// No item moves in the stand-in, so there is nothing to cancel.
	public void setCancelled(boolean cancelled) {
	}
}
