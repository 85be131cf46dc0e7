// Part of the stand-in Minecraft 1.8.8 server in stubs/, not the server: only what BanHammer calls.
package org.bukkit;

public enum Sound {
	ANVIL_LAND, NOTE_STICKS
}
