package org.bukkit.configuration.file;

import java.util.Map;

// Bukkit API stand-in.
public class FileConfiguration {

    private final Map<String, Object> values;

    public FileConfiguration(Map<String, Object> values) {
        this.values = values;
    }

    private Object get(String path) {
        Object value = values;

        for (String key : path.split("\\.")) {
            value = ((Map<?, ?>) value).get(key);
        }

        return value;
    }

    public String getString(String path) {
        return String.valueOf(get(path));
    }

    public int getInt(String path) {
        // A missing path throws here; Bukkit returns 0.
        return (Integer) get(path);
    }
}
