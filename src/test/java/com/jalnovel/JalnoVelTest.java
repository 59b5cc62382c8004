package com.jalnovel;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

import stubs.Main;

public class JalnoVelTest {

    private final Path config = Path.of("plugins/JalnoVel/config.yml");

    @Test
    public void enablingWritesTheDefaultConfig() throws Exception {
        Files.deleteIfExists(config);
        new Main("target/classes");

        assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(config));
        assertEquals(1, JalnoVel.getInstance().getConfig().getInt("settings.server_id"));
    }
}
