/*
 * Polls a remote charge service and turns pending charges into console commands. A repeating task
 * fetches the charge list, Gson parses it through the registered deserializers, and each charge
 * meant for this server is deleted remotely and then run. The URL, token and server id are read
 * from the config on every poll.
 */
package com.jalnovel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalnovel.data.Charge;
import com.jalnovel.data.ChargeResponse;
import com.jalnovel.misc.gson.ChargeDeserializer;
import com.jalnovel.misc.gson.ChargeResponseDeserializer;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class JalnoVel extends JavaPlugin {

    private final static OkHttpClient OK_HTTP = new OkHttpClient.Builder().build();
    /**
     * Both adapters must be registered here, because ChargeResponseDeserializer parses each array
     * element through this same instance, which routes it to ChargeDeserializer.
     */
    public final static Gson GSON = new GsonBuilder().registerTypeAdapter(Charge.class, new ChargeDeserializer()).registerTypeAdapter(ChargeResponse.class, new ChargeResponseDeserializer()).create();

    private static JalnoVel instance;

    public JalnoVel() {
        instance = this;
    }

    @Override
    public void onEnable() {
        // Writes the bundled config.yml if none exists yet, before the task first reads the
        // settings keys.
        saveDefaultConfig();

        // Runs at once, then every 100 ticks, on the server's main thread, where dispatchCommand
        // is called.
        Bukkit.getScheduler().runTaskTimer(this, () -> {
            try {
                Response verifyResponse = OK_HTTP.newCall(new Request.Builder().url(String.format("http://%s/token/verify/%s", JalnoVel.getInstance().getConfig().getString("settings.url"), JalnoVel.getInstance().getConfig().getString("settings.access_token"))).get().build()).execute();

                // On any non-200 reply the run ends unparsed, and the charges are fetched again on
                // the next poll.
                if (verifyResponse.code() != 200) {
                    verifyResponse.close();
                    return;
                }

                ResponseBody responseBody = verifyResponse.body();
                ChargeResponse chargeResponse = GSON.fromJson(responseBody.string(), ChargeResponse.class);

                responseBody.close();
                verifyResponse.close();

                if (chargeResponse.getStatus() == 404) {
                    return;
                }

                // Example: with settings.server_id 2, charges for servers 0 and 2 pass, while one
                // for server 3 is skipped.
                for (Charge charge : chargeResponse.getCharges()) {
                    // A server id of 0 targets every server
                    if (charge.getServerId() == 0 || (JalnoVel.getInstance().getConfig().getInt("settings.server_id") == charge.getServerId())) {
                        Player player = Bukkit.getServer().getPlayerExact(charge.getUsername());

                        // A charge that needs its player online is skipped while they are offline,
                        // so it stays remote and is retried later.
                        if(player != null || !charge.isOnlinePlayerRequired()) {
                            Response deleteResponse = OK_HTTP.newCall(new Request.Builder().url(String.format("http://%s/token/delete/%s/%d", JalnoVel.getInstance().getConfig().getString("settings.url"), JalnoVel.getInstance().getConfig().getString("settings.access_token"), charge.getId())).get().build()).execute();
                            deleteResponse.close();

                            // The command runs only after a successful delete, so a failed delete
                            // leaves the charge to be found again next poll instead of having run
                            // it already.
                            if (deleteResponse.code() != 200) {
                                continue;
                            }

                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), charge.getCommand());

                            Bukkit.getConsoleSender().sendMessage(String.format("[JalnoVel] O produto do jogador %s foi ativado.", charge.getUsername()));
                        }
                    }
                }
            } catch (IOException ex) {
                // An I/O failure on any call ends this run, and charges not yet handled wait for
                // the next poll.
                ex.printStackTrace();
            }
        }, 0, 100);
    }

    public static JalnoVel getInstance() {
        return instance;
    }
}
