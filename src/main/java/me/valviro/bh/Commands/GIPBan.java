/*
 * Handles the gipban command by having a player with banhammer.ipban name an online player, then
 * asking the menu manager to open the IP-ban menu for that pair. Checks run in a fixed order:
 * player sender, permission, an argument, target online, target not the sender. Each failed check
 * sends a lang-file message with & turned into § codes.
 */
package me.valviro.bh.Commands;

import me.valviro.bh.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GIPBan implements CommandExecutor {
	Main plugin;
	
	public GIPBan(Main plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			
			Player p = (Player) sender;
			Player t;
			if (p.hasPermission("banhammer.ipban")) {
				// Paths that fall through to the final return false make Bukkit also print the
				// command's usage text. Those paths are an opened menu and an unknown target.
				if (args.length >= 1 && args[0] != null) {
					if (Bukkit.getPlayer(args[0]) != null) {
						if (Bukkit.getPlayer(args[0]) == p) {
							p.sendMessage(plugin.getCM().getLangConfig().getString("no-with-yourself").replace("&", "§"));
							return true;
						}
						
						t = Bukkit.getPlayer(args[0]);
						plugin.getMM().MainIPMenu(p,t);
					}else {
						p.sendMessage(plugin.getCM().getLangConfig().getString("player-no-exist").replace("&", "§"));
					}
					
				}else {
					p.sendMessage(plugin.getCM().getLangConfig().getString("error-gipban-command").replace("&", "§"));
					return true;
				}
			}else {
				p.sendMessage(plugin.getCM().getLangConfig().getString("no-permissions").replace("&", "§"));
				return true;
			}
		}else {
			sender.sendMessage("§cDebes ser un jugador");
			return true;
		}
		
		return false;
	}

}
