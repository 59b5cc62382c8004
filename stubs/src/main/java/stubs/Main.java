package stubs;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

// Stand-in for a Bukkit game server. Arguments: plug-in jar, players online.
public class Main implements Server {

    private final List<String> players;
    private final Map<Runnable, long[]> nextTickAndPeriod = new HashMap<>();
    private long tick;

    public Main(String... args) throws Exception {
        players = List.of(args).subList(1, args.length);
        Bukkit.setServer(this);

        ClassLoader loader = new URLClassLoader(new URL[] {Path.of(args[0]).toUri().toURL()}, Main.class.getClassLoader());
        String main = new Yaml().<Map<String, String>>load(loader.getResourceAsStream("plugin.yml")).get("main");
        ((Plugin) loader.loadClass(main).getConstructor().newInstance()).onEnable();
    }

    public static void main(String[] args) throws Exception {
        Main server = new Main(args);

        while (true) {
            server.tick(1);
            Thread.sleep(50);
        }
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++, tick++) {
            nextTickAndPeriod.forEach((task, times) -> {
                if (times[0] == tick) {
                    times[0] += times[1];
                    task.run();
                }
            });
        }
    }

    @Override
    public Player getPlayerExact(String name) {
        return players.stream().anyMatch(name::equalsIgnoreCase) ? new Player() {} : null;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return (plugin, task, delay, period) -> {
            // Delay counts from tick 0, not from the current tick as in Bukkit, and scheduling the
            // same Runnable again replaces its timer rather than adding a second task.
            nextTickAndPeriod.put(task, new long[] {delay, period});
            return new BukkitTask() {};
        };
    }
}
