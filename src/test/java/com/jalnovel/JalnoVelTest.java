/*
 * Runs the plug-in from target/classes in the stub server against a local stub store and checks
 * its console output. enable captures System.out, writes a config with the store's port, token
 * "token" and server id 7, and starts the server with only Ann online; tick then drives the
 * scheduled runs.
 */
package com.jalnovel;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Test;

import stubs.Main;
import stubs.Store;

public class JalnoVelTest {

    private final Path config = Path.of("plugins/JalnoVel/config.yml");
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private final JsonArray charges = new JsonArray();

    private Main enable(int port) throws Exception {
        System.setOut(new PrintStream(console));
        Files.createDirectories(config.getParent());
        Files.writeString(config, "settings: {url: 'localhost:" + port + "', access_token: token, server_id: 7}");
        return new Main("target/classes", "Ann");
    }

    @After
    public void deleteConfig() throws Exception {
        Files.delete(config);
    }

    private void add(String username, int serverId, boolean required) {
        // The id is the array size before adding, and %2$s reuses the username as the command, so
        // each delivery prints "> " and the name.
        charges.add(JsonParser.parseString(String.format("{id: %d, username: %s, command: %2$s, server_id: %d, is_online_player_required: %b}", charges.size(), username, serverId, required)));
    }

    @Test
    public void enablingWritesTheDefaultConfig() throws Exception {
        Files.deleteIfExists(config);
        new Main("target/classes");

        assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(config));
        assertEquals(1, JalnoVel.getInstance().getConfig().getInt("settings.server_id"));
    }

    @Test
    public void deliversThisServersChargesOnce() throws Exception {
        add("Jeb", 0, false);
        // Duplicates Jeb, so ids run 0, 0, 2, 3, 4; the store's removeIf drops both copies at
        // once.
        charges.add(charges.get(0));
        add("Ann", 7, true);
        add("Eve", 9, false);
        add("Tom", 0, true);
        Main server = enable(Store.start(0, "token", charges).getAddress().getPort());

        server.tick(100);
        server.tick(100);

        // Only Jeb (server 0) and online Ann (server 7) run, once despite two ticks; Eve (server
        // 9) and offline Tom remain.
        assertEquals("> Jeb\n[JalnoVel] O produto do jogador Jeb foi ativado.\n> Ann\n[JalnoVel] O produto do jogador Ann foi ativado.\n", console.toString());
        assertEquals(2, charges.size());
    }

    @Test
    public void errorsDeliverNothingAndLaterRunsAskAgain() throws Exception {
        add("Ann", 0, true);
        // The store takes only "other", so the first run delivers nothing, the second cannot
        // connect after stop(0), and the restarted store yields Ann once.
        var store = Store.start(0, "other", charges);
        int port = store.getAddress().getPort();
        Main server = enable(port);

        server.tick(100);
        store.stop(0);
        server.tick(100);
        Store.start(port, "token", charges);
        server.tick(100);

        assertEquals("> Ann\n[JalnoVel] O produto do jogador Ann foi ativado.\n", console.toString());
    }
}
