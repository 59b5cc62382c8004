package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

// Bukkit API stand-in.
public interface BukkitScheduler {

    BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);
}
