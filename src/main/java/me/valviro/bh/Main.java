/*
 * Serves as the plugin entry point, where onEnable first builds the config manager and creates the
 * config and lang files. Only then does it create the menu manager, set the gban and gipban
 * executors and register both listeners, which read config through getCM.
 */
package me.valviro.bh;

import me.valviro.bh.Commands.GBan;
import me.valviro.bh.Commands.GIPBan;
import me.valviro.bh.Events.InventoryEvents;
import me.valviro.bh.Events.PreventEvents;
import me.valviro.bh.Managers.ConfigManager;
import me.valviro.bh.Menus.Menus;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	Menus mm;
	ConfigManager cm;
	
	GBan gban;
	GIPBan gipban;

	@Override
	public void onEnable() {
		
		cm = new ConfigManager(this);
		
		loadConfig();
		mm = new Menus(this);
		this.getCommand("gban").setExecutor(new GBan(this));
		this.getCommand("gipban").setExecutor(new GIPBan(this));
		this.getServer().getPluginManager().registerEvents(new InventoryEvents(this), this);
		this.getServer().getPluginManager().registerEvents(new PreventEvents(this), this);
	}

	/**
	 * Both getters return null until onEnable has run.
	 */
	public Menus getMM() {
		return mm;
	}

	public ConfigManager getCM() {
		return cm;
	}
	
	void loadConfig() {
		cm.createConfig();
		cm.createLangConfig();
	}
	
	


}
