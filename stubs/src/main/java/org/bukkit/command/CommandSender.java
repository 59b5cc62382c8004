package org.bukkit.command;

// Bukkit API stand-in.
public interface CommandSender {

    void sendMessage(String message);
}
