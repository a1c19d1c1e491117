/*
 * Local replacement of the app's backend server, which can't be had here. A small HTTP server on
 * 127.0.0.1 (JDK HttpServer + Gson) with an in-memory store filled from the seed files in
 * stubs/backend/seed (the system property "backend.seed" names another folder). Its answers are
 * shaped by the app's model classes; the areas' routes are registered in the constructor.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class Backend {

    /** Answers one request; returns the JSON body, or an {@link Answer} for another status. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** A reply with its own HTTP status. */
    public static class Answer {
        final int status;
        final Object body;

        public Answer(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    public static final int PER_PAGE = 10;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static Backend instance;

    private final HttpServer server;
    private final String root;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    /** The seeded and stored records, one list per table. */
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    /** Uploaded files by folder and name. */
    private final Map<String, byte[]> files = new HashMap<>();

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        load();
        CoreRoutes.register(this);
        AccountRoutes.register(this);
        MatrimonyRoutes.register(this);
        BusinessRoutes.register(this);
        MediaRoutes.register(this);
        CommunityRoutes.register(this);
        NewsRoutes.register(this);
        server.start();
    }

    /** Starts the server once per process and returns the API's base URL, ending in "/". */
    public static synchronized String start() {
        if (instance == null) {
            try {
                instance = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance.apiUrl();
    }

    public static synchronized Backend get() {
        start();
        return instance;
    }

    /** Drops everything stored since the start and reloads the seed. */
    public synchronized void reset() {
        tables.clear();
        files.clear();
        load();
    }

    public String apiUrl() {
        return root + "api/";
    }

    /** The URL of an image folder, without a trailing slash, as the app's base URLs are sent. */
    public String imageUrl(String folder) {
        return root + "images/" + folder;
    }

    public void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /** The route that answers the method and path, for a test that stands in for it a while. */
    public Route route(String method, String path) {
        return routes.get(method + " " + path);
    }

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Stores an uploaded file in a folder and returns the name it is served under. */
    public synchronized String saveFile(String folder, Request.FilePart file) {
        String name = System.nanoTime() + "_" + new File(file.fileName).getName();
        files.put(folder + "/" + name, file.bytes);
        return name;
    }

    /** Deletes an uploaded file; false if the folder holds none of that name. */
    public synchronized boolean deleteFile(String folder, String name) {
        return files.remove(folder + "/" + name) != null;
    }

    /** The next id of a table: one more than the highest it holds. */
    public synchronized int nextId(String table) {
        int max = 0;
        for (Map<String, Object> row : table(table)) {
            Object id = row.get("id");
            if (id instanceof Number) {
                max = Math.max(max, ((Number) id).intValue());
            }
        }
        return max + 1;
    }

    /**
     * One page of a list, shaped as the paged lists the app reads: data, current_page,
     * next_page_url (null on the last page) and the rest of the paginator's fields. The "page"
     * query parameter chooses the page; the other query parameters carry over to the next page.
     */
    public Map<String, Object> page(Request request, List<?> items) {
        int page = Math.max(1, request.intQuery("page", 1));
        int total = items.size();
        int lastPage = Math.max(1, (total + PER_PAGE - 1) / PER_PAGE);
        int from = (page - 1) * PER_PAGE;
        List<Object> data = new ArrayList<>();
        for (int i = from; i < Math.min(total, from + PER_PAGE); i++) {
            data.add(items.get(i));
        }
        String path = root + "api/" + request.path;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("current_page", page);
        result.put("data", data);
        result.put("first_page_url", request.pageUrl(path, 1));
        result.put("from", data.isEmpty() ? null : from + 1);
        result.put("last_page", lastPage);
        result.put("last_page_url", request.pageUrl(path, lastPage));
        result.put("next_page_url", page < lastPage ? request.pageUrl(path, page + 1) : null);
        result.put("path", path);
        result.put("per_page", PER_PAGE);
        result.put("prev_page_url", page > 1 ? request.pageUrl(path, page - 1) : null);
        result.put("to", data.isEmpty() ? null : from + data.size());
        result.put("total", total);
        return result;
    }

    /** The usual reply: {"status_code": 200, "result": result}. */
    public static Map<String, Object> ok(Object result) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status_code", 200);
        body.put("result", result);
        return body;
    }

    /** A reply with a status code and a message, as the app's JSON checks read them. */
    public static Map<String, Object> message(int statusCode, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status_code", statusCode);
        body.put("message", message);
        return body;
    }

    /** A reply with a status code, a message and a result. */
    public static Map<String, Object> reply(int statusCode, String message, Object result) {
        Map<String, Object> body = message(statusCode, message);
        body.put("result", result);
        return body;
    }

    /** The reply to a request that needs a logged-in user and names none. */
    public static Answer unauthenticated() {
        return new Answer(401, message(401, "Unauthenticated."));
    }

    /** The time now, as the server writes created_at. */
    public static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private void load() {
        File folder = new File(System.getProperty("backend.seed", "stubs/backend/seed"));
        File[] seeds = folder.listFiles((dir, name) -> name.endsWith(".json"));
        if (seeds == null) {
            return;
        }
        Arrays.sort(seeds);
        for (File seed : seeds) {
            try {
                Map<String, List<Map<String, Object>>> parts = GSON.fromJson(
                        new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8),
                        new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
                for (Map.Entry<String, List<Map<String, Object>>> part : parts.entrySet()) {
                    for (Map<String, Object> row : part.getValue()) {
                        // Gson reads every number as a double; ids and counts are whole numbers.
                        row.replaceAll((k, v) -> v instanceof Double && (Double) v == Math.rint((Double) v) ? ((Double) v).intValue() : v);
                    }
                    table(part.getKey()).addAll(part.getValue());
                }
            } catch (IOException e) {
                throw new IllegalStateException("Seed " + seed + ": " + e.getMessage(), e);
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                serveImage(exchange, path.substring("/images/".length()));
                return;
            }
            Request request = new Request(exchange, path.startsWith("/api/") ? path.substring(5) : path.substring(1));
            Route route = findRoute(exchange.getRequestMethod(), request);
            Object reply;
            if (route == null) {
                reply = new Answer(404, message(404, "No route for " + request.path));
            } else {
                synchronized (this) {
                    reply = route.handle(request);
                }
            }
            int status = 200;
            if (reply instanceof Answer) {
                status = ((Answer) reply).status;
                reply = ((Answer) reply).body;
            }
            send(exchange, status, "application/json", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", GSON.toJson(message(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Exact paths first, then patterns whose "{name}" segments fill the request's path values. */
    private Route findRoute(String method, Request request) {
        Route exact = routes.get(method + " " + request.path);
        if (exact != null) {
            return exact;
        }
        String[] parts = request.path.split("/");
        for (Map.Entry<String, Route> entry : routes.entrySet()) {
            String[] key = entry.getKey().split(" ", 2);
            String[] pattern = key[1].split("/");
            if (!key[0].equals(method) || pattern.length != parts.length) {
                continue;
            }
            Map<String, String> values = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                if (pattern[i].startsWith("{")) {
                    values.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
                } else {
                    match = pattern[i].equals(parts[i]);
                }
            }
            if (match) {
                request.pathValues.putAll(values);
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * Uploaded files as stored; any other file name with an extension (the seeded pictures) gets a
     * small solid image of its own colour, and a bare folder or a name without one is not found.
     */
    private void serveImage(HttpExchange exchange, String name) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(name);
        }
        if (bytes == null && !name.substring(name.lastIndexOf('/') + 1).contains(".")) {
            send(exchange, 404, "application/json", GSON.toJson(message(404, "No image " + name)).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (bytes == null) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            bytes = out.toByteArray();
        }
        send(exchange, 200, "image/png", bytes);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
