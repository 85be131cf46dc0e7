// Part of the stand-in Minecraft 1.8.8 server in stubs/, not the server: only what BanHammer calls.
package org.bukkit;

import org.bukkit.entity.Player;

// A location is taken to be the player standing there.
public class World {

	public void strikeLightningEffect(Player location) {
		System.out.println("[" + location.getName() + "] lightning struck");
	}
}
