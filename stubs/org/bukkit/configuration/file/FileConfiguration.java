// Part of the stand-in Minecraft 1.8.8 server in stubs/, not the server: only what BanHammer calls.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Also stands for a configuration section.
public class FileConfiguration {

	final Map<?, ?> values;

	FileConfiguration(Map<?, ?> values) {
		this.values = values == null ? new LinkedHashMap<>() : values;
	}

	Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	public FileConfiguration getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new FileConfiguration((Map<?, ?>) value) : null;
	}

	/**
	 * The deep flag is ignored and only top-level keys come back, unlike Bukkit, where true also
	 * lists nested paths.
	 */
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		for (Object key : values.keySet()) {
			keys.add(String.valueOf(key));
		}
		return keys;
	}
}
