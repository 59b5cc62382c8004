package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.scheduler.BukkitScheduler;

// Bukkit API stand-in.
public final class Bukkit {

    private static Server server;

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static ConsoleCommandSender getConsoleSender() {
        return System.out::println;
    }

    /**
     * Only prints it and returns true; Bukkit runs the command.
     */
    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        System.out.println("> " + commandLine);
        return true;
    }
}
