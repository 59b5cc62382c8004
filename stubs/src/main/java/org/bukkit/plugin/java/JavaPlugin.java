package org.bukkit.plugin.java;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

// Bukkit API stand-in.
public abstract class JavaPlugin implements Plugin {

    private final Path configPath = Path.of("plugins", new Yaml().<Map<String, String>>load(getClass().getResourceAsStream("/plugin.yml")).get("name"), "config.yml");
    private FileConfiguration config;

    public void saveDefaultConfig() {
        try {
            if (Files.notExists(configPath)) {
                Files.createDirectories(configPath.getParent());
                Files.copy(getClass().getResourceAsStream("/config.yml"), configPath);
            }
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    public FileConfiguration getConfig() {
        try {
            // Unlike Bukkit, the bundled config.yml is not set as defaults.
            return config != null ? config : (config = new FileConfiguration(new Yaml().load(Files.readString(configPath))));
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }
}
