package org.bukkit.scheduler;

// Bukkit API stand-in.
public interface BukkitTask {
}
