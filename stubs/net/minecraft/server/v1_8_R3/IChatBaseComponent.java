// Part of the stand-in Minecraft 1.8.8 server in stubs/, not the server: only what BanHammer calls.
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class IChatBaseComponent {

	final JsonElement json;

	IChatBaseComponent(JsonElement json) {
		this.json = json;
	}

	@Override
	public String toString() {
		return json.toString();
	}

	public static class ChatSerializer {

		public static IChatBaseComponent a(String json) {
			return new IChatBaseComponent(JsonParser.parseString(json));
		}
	}
}
