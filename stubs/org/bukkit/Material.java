// Part of the stand-in Minecraft 1.8.8 server in stubs/, not the server: only what BanHammer calls.
package org.bukkit;

// Only AIR and the materials of the default config.yml.
public enum Material {
	AIR, BARRIER, BOOK_AND_QUILL, DIAMOND_ORE, DIAMOND_SWORD, PAPER
}
