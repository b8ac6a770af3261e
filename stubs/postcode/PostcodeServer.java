/*
 * Stand-in for the postcode server at http://postcode-api.example/, which can't be had here. It
 * serves the rows of postcodes.csv beside this file on a free loopback port, answering the app's
 * form POSTs with {"results":[...]}. The app reaches it as an HTTP proxy (http.proxyHost and
 * http.proxyPort), so it reads the path from the absolute request URI.
 */
package postcode;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class PostcodeServer {

    public static final Path DATA = Path.of("stubs", "postcode", "postcodes.csv");
    private static final String[] LEVELS = {"provinsi", "kabupaten", "kecamatan", "kelurahan"};
    private static final List<String> PATHS = List.of("/getprovinsi", "/getkabupaten", "/getkecamatan",
            "/getkelurahan", "/getkode");

    /**
     * Starts serving DATA (columns kodepos, provinsi, kabupaten, kecamatan, kelurahan).
     */
    public static HttpServer start() throws IOException {
        List<String> lines = Files.readAllLines(DATA, StandardCharsets.UTF_8);
        List<String[]> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            rows.add(line.split(","));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> answer(exchange, rows));
        server.start();
        return server;
    }

    /**
     * Level 0 to 3 (/getprovinsi to /getkelurahan) gives the distinct names at that level under the
     * names given above it; level 4 (/getkode) the rows of the four names given; /search the rows
     * where any name or the postcode contains searchitem, ignoring case.
     */
    private static void answer(HttpExchange exchange, List<String[]> rows) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        boolean search = path.equals("/search");
        int level = search ? 4 : PATHS.indexOf(path);
        if (level < 0) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String term = form.getOrDefault("searchitem", "").toLowerCase(Locale.ROOT);
        Set<Map<String, String>> results = new LinkedHashSet<>();
        for (String[] row : rows) {
            if (search ? String.join("\n", row).toLowerCase(Locale.ROOT).contains(term) : matches(row, form, level)) {
                results.add(item(row, level));
            }
        }
        byte[] body = new Gson().toJson(Map.of("results", results)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static boolean matches(String[] row, Map<String, String> form, int level) {
        for (int i = 0; i < level; i++) {
            if (!row[i + 1].equals(form.get(LEVELS[i]))) {
                return false;
            }
        }
        return true;
    }

    private static Map<String, String> item(String[] row, int level) {
        Map<String, String> item = new LinkedHashMap<>();
        for (int i = 0; i <= Math.min(level, 3); i++) {
            item.put(LEVELS[i], row[i + 1]);
        }
        if (level == 4) {
            item.put("kodepos", row[0]);
        }
        return item;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2) {
                form.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                        URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
