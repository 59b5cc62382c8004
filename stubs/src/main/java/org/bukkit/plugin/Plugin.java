package org.bukkit.plugin;

// Bukkit API stand-in.
public interface Plugin {

    void onEnable();
}
