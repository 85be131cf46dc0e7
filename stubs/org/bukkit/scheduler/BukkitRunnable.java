// Part of the stand-in Minecraft 1.8.8 server in stubs/, not the server: only what BanHammer calls.
package org.bukkit.scheduler;

import java.util.concurrent.Future;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	Future<?> task;

	public void runTaskLater(JavaPlugin plugin, long delay) {
		task = plugin.getServer().runTaskLater(this, delay);
	}

	public void cancel() {
		task.cancel(false);
	}
}
