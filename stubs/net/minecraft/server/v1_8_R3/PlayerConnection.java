// Part of the stand-in Minecraft 1.8.8 server in stubs/, not the server: only what BanHammer calls.
package net.minecraft.server.v1_8_R3;

// Prints each packet, as the player it goes to would see it.
public class PlayerConnection {

	final String name;

	public PlayerConnection(String name) {
		this.name = name;
	}

	public void sendPacket(Object packet) {
		System.out.println("[" + name + "] " + packet);
	}
}
