/*
 * When a player closes either menu, recognised by its config title with & turned into §, this
 * listener drops that player's entry from the menu manager's target map. A later menu click
 * without a fresh entry then gets the error message instead of acting on an old target.
 */
package me.valviro.bh.Events;

import me.valviro.bh.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class PreventEvents implements Listener  {

	Main plugin;
	public PreventEvents(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onCloseGUI(InventoryCloseEvent e) {
		
		if (e.getInventory() != null && 
				e.getInventory().getTitle() != null && 
				(e.getInventory().getTitle().equals(plugin.getCM().getConfig().getString("MainMenu.name.ban").replace("&", "§")) ||
				e.getInventory().getTitle().equals(plugin.getCM().getConfig().getString("MainMenu.name.ipban").replace("&", "§")))) {
			
			Player p = (Player) e.getPlayer();
			
			if (plugin.getMM().getBannerWithPlayer().containsKey(p)) {
				plugin.getMM().getBannerWithPlayer().remove(p);
			}
		}
	}
}
