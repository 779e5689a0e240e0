/*
 * Stand-in for the meal web API at ConstantValues.ApiUrl, which can't be reached here: a small HTTP
 * server on this machine serving its two paths, surah/{AuthId} and Ayet/{SurahId}/{AuthId}, from
 * meal-api.json beside it (sample texts written for it). Any other path gets 404.
 */
package mealapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MealApiServer {
    private static final Pattern SURAHS = Pattern.compile("/api/surah/[^/]+");
    private static final Pattern VERSES = Pattern.compile("/api/Ayet/(\\d+)/[^/]+");
    private static HttpServer server;
    private static JsonArray surahs;

    /**
     * Starts the server once on a free loopback port; returns its API base URL.
     */
    public static synchronized String start() throws IOException {
        if (server == null) {
            surahs = JsonParser.parseReader(new InputStreamReader(
                    MealApiServer.class.getResourceAsStream("meal-api.json"), StandardCharsets.UTF_8)).getAsJsonArray();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", MealApiServer::handle);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public static int surahCount() {
        return surahs.size();
    }

    public static int verseCount() {
        int count = 0;
        for (JsonElement surah : surahs) {
            count += surah.getAsJsonObject().getAsJsonArray("Verses").size();
        }
        return count;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonArray body = null;
        if (SURAHS.matcher(path).matches()) {
            body = new JsonArray();
            for (JsonElement surah : surahs) {
                JsonObject copy = surah.getAsJsonObject().deepCopy();
                copy.remove("Verses");
                body.add(copy);
            }
        } else {
            Matcher verses = VERSES.matcher(path);
            if (verses.matches()) {
                for (JsonElement surah : surahs) {
                    if (surah.getAsJsonObject().get("Id").getAsString().equals(verses.group(1))) {
                        body = surah.getAsJsonObject().getAsJsonArray("Verses");
                    }
                }
            }
        }
        byte[] bytes = (body == null ? "not found" : body.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body == null ? "text/plain" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
