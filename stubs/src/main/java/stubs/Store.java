package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;

// Stand-in for the store's web service. Arguments: port, token, charges file.
public class Store {

    public static HttpServer start(int port, String token, JsonArray charges) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);

        server.createContext("/token/", exchange -> {
            String[] path = exchange.getRequestURI().getPath().split("/");
            boolean allowed = path[3].equals(token);

            if (allowed && path.length > 4) {
                allowed = charges.asList().removeIf(charge -> charge.getAsJsonObject().get("id").getAsString().equals(path[4]));
            }

            String body = allowed ? String.format("{\"status\":%d,\"charges\":%s}", charges.isEmpty() ? 404 : 200, charges) : "";

            exchange.sendResponseHeaders(allowed ? 200 : 404, 0);
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();

        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1], JsonParser.parseReader(new FileReader(args[2])).getAsJsonArray());
    }
}
