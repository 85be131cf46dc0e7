/*
 * Drives clicks in the ban and IP-ban menus, which are chest inventories recognised by their
 * configured titles. A click is cancelled, and the item's configured time and reason are filled
 * into the format.ban or format.ipban command template. The target name is the one held for the
 * clicker in the menu manager's map. Depending on config, the command is offered as a clickable
 * chat suggestion, run at once, or run after a timer during which the target is blinded and
 * frozen. sendTitle and jsonMessage write raw 1.8 packets to the clicker's connection.
 */
package me.valviro.bh.Events;

import me.valviro.bh.Main;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.IChatBaseComponent.ChatSerializer;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle.EnumTitleAction;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class InventoryEvents implements Listener {
	Main plugin;
	public InventoryEvents(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onClickGUI(InventoryClickEvent e) {
		// The delayed task below captures this same FileConfiguration and reads its keys again
		// when it runs.
		FileConfiguration config = plugin.getCM().getConfig();
		// getClickedInventory is null when the click lands outside the window. The title is
		// compared with MainMenu.name.ban after & becomes §, so config colour codes must match the
		// menu's real title exactly.
		if (e.getClickedInventory() != null && 
				e.getClickedInventory().getTitle() != null && 
				e.getClickedInventory().getType() == InventoryType.CHEST && 
				e.getClickedInventory().getTitle().equals(plugin.getCM().getConfig().getString("MainMenu.name.ban").replace("&", "§"))) {
			
			// Clicks on empty slots return before cancelling, so they keep normal inventory
			// handling.
			if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) return;
			e.setCancelled(true);
			
			Player p = (Player) e.getWhoClicked();
			String t;
			// Config slots count from 1 while getSlot counts from 0, so a configured slot of 1
			// matches slot 0.
			if (e.getSlot() == config.getInt("MainMenu.Exit-Item.slot") -1) {
				p.playSound(p.getLocation(), Sound.ANVIL_LAND, 1, 1);
				p.closeInventory();
				return;
			}
			
			// With no map entry for the clicker, the click only produces the error-ocurred
			// message.
			if (plugin.getMM().getBannerWithPlayer().containsKey(p)) {
				
				// t is read here, before closeInventory below fires the close handler that removes
				// this entry, so the later steps still have the name.
				t = plugin.getMM().getBannerWithPlayer().get(p);
				// Every item whose slot matches acts, so two items sharing a slot both fire on one
				// click. The exception is the immediate branch with the clicker online, whose
				// return ends the handler.
				for (String items : config.getConfigurationSection("MainMenu.Items").getKeys(false)) {
					if (e.getSlot() == config.getInt("MainMenu.Items." + items + ".slot") -1) {
						// With click-message on, nothing is executed; the clicker only gets a chat
						// link that puts the filled command into their chat box.
						if (config.getBoolean("click-message")) {
							p.closeInventory();
							p.playSound(p.getLocation(), Sound.NOTE_STICKS, 1, 1);
							jsonMessage(p, items, config, t, "ban");
						}else {
							p.closeInventory();
							p.playSound(p.getLocation(), Sound.NOTE_STICKS, 1, 1);
							// In timer mode an online target gets blindness and weakness at
							// amplifier 1, plus slowness and mining fatigue at amplifier 2. These
							// last for Integer.MAX_VALUE ticks, and walk and fly speed are set to
							// 0, until the task below undoes them.
							if (config.getBoolean("timer.enabled")) {
								
								if (Bukkit.getPlayer(t) != null) {
									Bukkit.getPlayer(t).addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, Integer.MAX_VALUE, 1));
									Bukkit.getPlayer(t).addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 2));
									Bukkit.getPlayer(t).addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, Integer.MAX_VALUE, 2));
									Bukkit.getPlayer(t).addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, Integer.MAX_VALUE, 1));
									
									Bukkit.getPlayer(t).setWalkSpeed(0);
									Bukkit.getPlayer(t).setFlySpeed(0);
								}
								
								// Runs once after timer.seconds times 20 ticks, so 5 seconds gives
								// a 100-tick delay. The target is looked up again by name because
								// they may have left meanwhile.
								new BukkitRunnable() {
									
									@Override
									public void run() {
										if (config.getBoolean("strike-lightning") && Bukkit.getPlayer(t) != null) {
											Bukkit.getPlayer(t).getWorld().strikeLightningEffect(Bukkit.getPlayer(t).getLocation());
										}
										if (Bukkit.getPlayer(t) != null) {
											Bukkit.getPlayer(t).removePotionEffect(PotionEffectType.BLINDNESS);
											Bukkit.getPlayer(t).removePotionEffect(PotionEffectType.SLOW);
											Bukkit.getPlayer(t).removePotionEffect(PotionEffectType.SLOW_DIGGING);
											Bukkit.getPlayer(t).removePotionEffect(PotionEffectType.WEAKNESS);
											
											// 0.2 and 0.1 are Bukkit's default walk and fly
											// speeds.
											Bukkit.getPlayer(t).setWalkSpeed(0.2F);
											Bukkit.getPlayer(t).setFlySpeed(0.1F);
										}
										// If the clicker is still online, the command runs as them
										// and they get the title; otherwise the console runs it.
										// Example: format.ban "ban <player> <time> <reason>" with
										// target X, time 7d and reason spam becomes "ban X 7d
										// spam".
										if (Bukkit.getOnlinePlayers().contains(p)) {
											p.performCommand(config.getString("format.ban").replace("<player>", t)
													.replace("<time>", config.getString("MainMenu.Items." + items + ".time"))
													.replace("<reason>", config.getString("MainMenu.Items." + items + ".reason")));
											if (config.getBoolean("title.enabled")) {
												sendTitle(p, 20, 40, 20, aColores(config.getString("title.title1")).replace("<banned>", t),  aColores(config.getString("title.title2")).replace("<banned>", t));
											}
											cancel();
										}else {
											Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(),
													config.getString("format.ban").replace("<player>", t)
													.replace("<time>", config.getString("MainMenu.Items." + items + ".time"))
													.replace("<reason>", config.getString("MainMenu.Items." + items + ".reason")));
													cancel();
										}
										
									}
								}.runTaskLater(plugin, (config.getInt("timer.seconds") * 20));
							}else {
								// In immediate mode the same lightning, command and title steps
								// run now, without potion effects.
								if (config.getBoolean("strike-lightning") && Bukkit.getPlayer(t) != null) {
									Bukkit.getPlayer(t).getWorld().strikeLightningEffect(Bukkit.getPlayer(t).getLocation());
								}
								if (Bukkit.getOnlinePlayers().contains(p)) {
									p.performCommand(config.getString("format.ban").replace("<player>", t)
											.replace("<time>", config.getString("MainMenu.Items." + items + ".time"))
											.replace("<reason>", config.getString("MainMenu.Items." + items + ".reason")));
									if (config.getBoolean("title.enabled")) {
										sendTitle(p, 20, 40, 20, aColores(config.getString("title.title1")).replace("<banned>", t),  aColores(config.getString("title.title2")).replace("<banned>", t));
									}
									return;
								}else {
									Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(),
											config.getString("format.ban").replace("<player>", t)
											.replace("<time>", config.getString("MainMenu.Items." + items + ".time"))
											.replace("<reason>", config.getString("MainMenu.Items." + items + ".reason")));
								}
								
							}
						}
					}
				}
			}else {
				p.sendMessage(plugin.getCM().getLangConfig().getString("error-ocurred").replace("&", "§"));
			}
			
		}
		
		
		// The IP-ban menu follows the same flow as the ban menu, matched on MainMenu.name.ipban
		// and filled into format.ipban. It shares the MainMenu.Items and Exit-Item entries with
		// the ban menu.
		if (e.getClickedInventory() != null && 
				e.getClickedInventory().getTitle() != null && 
				e.getClickedInventory().getType() == InventoryType.CHEST && 
				e.getClickedInventory().getTitle().equals(plugin.getCM().getConfig().getString("MainMenu.name.ipban").replace("&", "§"))) {
			
			if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) return;
			e.setCancelled(true);
			
			Player p = (Player) e.getWhoClicked();
			String t;
			
			if (e.getSlot() == config.getInt("MainMenu.Exit-Item.slot") -1) {
				p.playSound(p.getLocation(), Sound.ANVIL_LAND, 1, 1);
				p.closeInventory();
				return;
			}
			
			if (plugin.getMM().getBannerWithPlayer().containsKey(p)) {
				t = plugin.getMM().getBannerWithPlayer().get(p);	
				for (String items : config.getConfigurationSection("MainMenu.Items").getKeys(false)) {
					if (e.getSlot() == config.getInt("MainMenu.Items." + items + ".slot") -1) {
						if (config.getBoolean("click-message")) {
							p.closeInventory();
							p.playSound(p.getLocation(), Sound.NOTE_STICKS, 1, 1);
							jsonMessage(p, items, config, t, "ipban");
						}else {
							p.closeInventory();
							p.playSound(p.getLocation(), Sound.NOTE_STICKS, 1, 1);
							
							if (config.getBoolean("timer.enabled")) {		
								if (Bukkit.getPlayer(t) != null) {
									Bukkit.getPlayer(t).addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, Integer.MAX_VALUE, 1));
									Bukkit.getPlayer(t).addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 2));
									Bukkit.getPlayer(t).addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, Integer.MAX_VALUE, 2));
									Bukkit.getPlayer(t).addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, Integer.MAX_VALUE, 1));
									
									Bukkit.getPlayer(t).setWalkSpeed(0);
									Bukkit.getPlayer(t).setFlySpeed(0);
								}
								
								new BukkitRunnable() {
									
									@Override
									public void run() {
										if (config.getBoolean("strike-lightning") && Bukkit.getPlayer(t) != null) {
											Bukkit.getPlayer(t).getWorld().strikeLightningEffect(Bukkit.getPlayer(t).getLocation());
										}
										if (Bukkit.getPlayer(t) != null) {
											Bukkit.getPlayer(t).removePotionEffect(PotionEffectType.BLINDNESS);
											Bukkit.getPlayer(t).removePotionEffect(PotionEffectType.SLOW);
											Bukkit.getPlayer(t).removePotionEffect(PotionEffectType.SLOW_DIGGING);
											Bukkit.getPlayer(t).removePotionEffect(PotionEffectType.WEAKNESS);
											
											Bukkit.getPlayer(t).setWalkSpeed(0.2F);
											Bukkit.getPlayer(t).setFlySpeed(0.1F);
										}
										if (Bukkit.getOnlinePlayers().contains(p)) {
											p.performCommand(config.getString("format.ipban").replace("<player>", t)
													.replace("<time>", config.getString("MainMenu.Items." + items + ".time"))
													.replace("<reason>", config.getString("MainMenu.Items." + items + ".reason")));
											if (config.getBoolean("title.enabled")) {
												sendTitle(p, 20, 40, 20, aColores(config.getString("title.title1")).replace("<banned>", t),  aColores(config.getString("title.title2")).replace("<banned>", t));
											}
											cancel();
										}else {
											Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(),
													config.getString("format.ipban").replace("<player>", t)
													.replace("<time>", config.getString("MainMenu.Items." + items + ".time"))
													.replace("<reason>", config.getString("MainMenu.Items." + items + ".reason")));
													cancel();
										}
										
									}
								}.runTaskLater(plugin, (config.getInt("timer.seconds") * 20));
							}else {
								if (config.getBoolean("strike-lightning") && Bukkit.getPlayer(t) != null) {
									Bukkit.getPlayer(t).getWorld().strikeLightningEffect(Bukkit.getPlayer(t).getLocation());
								}
								if (Bukkit.getOnlinePlayers().contains(p)) {
									p.performCommand(config.getString("format.ipban").replace("<player>", t)
											.replace("<time>", config.getString("MainMenu.Items." + items + ".time"))
											.replace("<reason>", config.getString("MainMenu.Items." + items + ".reason")));
									if (config.getBoolean("title.enabled")) {
										sendTitle(p, 20, 40, 20, aColores(config.getString("title.title1")).replace("<banned>", t),  aColores(config.getString("title.title2")).replace("<banned>", t));
									}
									return;
								}else {
									Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(),
											config.getString("format.ipban").replace("<player>", t)
											.replace("<time>", config.getString("MainMenu.Items." + items + ".time"))
											.replace("<reason>", config.getString("MainMenu.Items." + items + ".reason")));
								}
								
							}
						}
					}
				}
			}else {
				p.sendMessage(plugin.getCM().getLangConfig().getString("error-ocurred").replace("&", "§"));
			}
		}
	}
	
	/**
	 * Turns & colour codes into the § codes the client displays.
	 */
	public String aColores(String msg) {
		return ChatColor.translateAlternateColorCodes('&', msg);
	}
	
	/**
	 * Sends title text directly as packets. Fadein, stay and fadeout are in ticks, so the callers'
	 * 20, 40, 20 fade in over one second, hold for two and fade out over one.
	 */
	public void sendTitle(Player player, int fadein, int stay, int fadeout, String title, String subtitle) {
    	PlayerConnection pConn = ((CraftPlayer) player).getHandle().playerConnection;
    	
    	// The timing packet goes first so its durations apply to the text packets that follow.
    	PacketPlayOutTitle pTitleInfo = new PacketPlayOutTitle(EnumTitleAction.TIMES, null, fadein, stay, fadeout);
    	pConn.sendPacket(pTitleInfo);
    	
    	if (!subtitle.isEmpty() || subtitle != null) {
    		// %player% becomes the player's display name, and & codes are translated before the
    		// text is wrapped in a JSON text component.
    		subtitle = subtitle.replaceAll("%player%", player.getDisplayName());	
    		subtitle = ChatColor.translateAlternateColorCodes('&', subtitle);
    	  	
        	IChatBaseComponent iComp = ChatSerializer.a("{\"text\": \"" + subtitle + "\"}");
        	
        	PacketPlayOutTitle pSubtitle = new PacketPlayOutTitle(EnumTitleAction.SUBTITLE, iComp);
        	pConn.sendPacket(pSubtitle);
    	  	
    	 }
    	if (title.isEmpty() || subtitle != null) {
    		title = title.replaceAll("%player%", player.getDisplayName());
    		title = ChatColor.translateAlternateColorCodes('&', title);
        	
        	IChatBaseComponent iComp = ChatSerializer.a("{\"text\": \"" + title + "\"}");
        	
        	PacketPlayOutTitle pTitle = new PacketPlayOutTitle(EnumTitleAction.TITLE, iComp);
        	pConn.sendPacket(pTitle);
    	  	
    	 }
    }
	
	/**
	 * Sends a chat line whose click event suggests "/" plus the filled format.<ban> command, where
	 * ban is "ban" or "ipban". The command is only placed in the chat box, not run.
	 */
	public void jsonMessage(Player player, String items, FileConfiguration config, String t, String ban) {
		
		// Built by string concatenation, so target, time and reason are spliced in as they are.
		// For example, the value becomes "/ban X 7d spam".
		IChatBaseComponent comp = ChatSerializer.a("[{\"text\":\"\",\"extra\":["
				+ "{\"text\":\"§a§lClic here\","
				+ "\"clickEvent\":{\"action\":\"suggest_command\",\"value\":\""
				+ "/" + config.getString("format." + ban).replace("<player>", t)
						.replace("<time>", config.getString("MainMenu.Items." + items + ".time"))
						.replace("<reason>", config.getString("MainMenu.Items." + items + ".reason"))
				+ "\"},"
				+ "\"hoverEvent\":{\"action\":\"show_text\",\"value\":"
				+ "{\"text\":"
				+ "\"\",\"extra\":[{\"text\":\"§eClic me\",\"color\":\"gray\"}]"
				+ "}}}]}]");
		// Sent through the player's server-side connection, which needs the v1_8_R3 server classes
		// at runtime.
		PacketPlayOutChat packet = new PacketPlayOutChat(comp);
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
		
	}
}
