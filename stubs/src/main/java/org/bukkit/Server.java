package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

// Bukkit API stand-in.
public interface Server {

    Player getPlayerExact(String name);

    BukkitScheduler getScheduler();
}
