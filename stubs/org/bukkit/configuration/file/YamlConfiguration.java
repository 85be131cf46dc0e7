// Part of the stand-in Minecraft 1.8.8 server in stubs/, not the server: only what BanHammer calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	YamlConfiguration(Map<?, ?> values) {
		super(values);
	}

	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			return new YamlConfiguration(new Yaml().load(reader));
		} catch (IOException e) {
			// An unreadable file throws; Bukkit logs and returns empty.
			throw new UncheckedIOException(e);
		}
	}
}
