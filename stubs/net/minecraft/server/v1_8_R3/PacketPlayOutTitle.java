// Part of the stand-in Minecraft 1.8.8 server in stubs/, not the server: only what BanHammer calls.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle {

	final String text;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component) {
		this.text = action + " " + component;
	}

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component, int fadeIn, int stay, int fadeOut) {
		this.text = action + " " + fadeIn + " " + stay + " " + fadeOut;
	}

	@Override
	public String toString() {
		return "title " + text;
	}

	public enum EnumTitleAction {
		TITLE, SUBTITLE, TIMES
	}
}
