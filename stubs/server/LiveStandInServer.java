/*
 * Stand-in for the app's back end, which this machine lacks: a small JDK-only HTTP server
 * (com.sun.net.httpserver) on localhost. It is not the real service. The app reaches it through
 * its environment setting (system property live.server.url, default http://localhost:8080).
 *
 * What it does, for any path that the engines build (see src/main/res/values/strings.xml):
 *  - GET answers what the app saved at that path, else the file of that path under the data
 *    folder (path, path.json or path/index.json: publications, images, pages and JSON documents),
 *    else 404 with a JSON error body, which the app's error listeners receive.
 *  - POST or PUT to a path ending in /add appends the body to the collection of the parent path,
 *    answers the new item's id; GET of that parent answers the collection's items.
 *  - DELETE, or any method on a path with a /delete/ID part, removes that item from its collection.
 *  - POST or PUT to any other path stores the body there and answers it.
 * Saved data is kept in memory for the run. The query string is not part of the key.
 *
 * Start: java stubs/server/LiveStandInServer.java [port] [dataDir]
 * or set -Dlive.server.port=PORT -Dlive.server.data=DIR (defaults 8080, stubs/server/data).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class LiveStandInServer {

    private final Path dataDir;
    private final Map<String, byte[]> documents = new ConcurrentHashMap<>();
    private final Map<String, Map<Long, String>> collections = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);

    public LiveStandInServer(Path dataDir) {
        this.dataDir = dataDir.toAbsolutePath().normalize();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("live.server.port", "8080"));
        Path data = Paths.get(args.length > 1 ? args[1] : System.getProperty("live.server.data", "stubs/server/data"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        LiveStandInServer handler = new LiveStandInServer(data);
        server.createContext("/", handler::handle);
        server.start();
        System.out.println("Stand-in back end on http://localhost:" + port + "/, data in " + handler.dataDir);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            int deleteAt = path.indexOf("/delete/");
            if (deleteAt >= 0 || "DELETE".equals(method)) {
                String parent = deleteAt >= 0 ? path.substring(0, deleteAt) : path.substring(0, path.lastIndexOf('/'));
                String id = path.substring(path.lastIndexOf('/') + 1);
                Map<Long, String> items = collections.get(parent);
                boolean removed = items != null && isNumber(id) && items.remove(Long.parseLong(id)) != null;
                if (!removed && documents.remove(path) == null) {
                    sendError(exchange, 404, "No item at " + path);
                    return;
                }
                send(exchange, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(method) || "PUT".equals(method)) {
                if (path.endsWith("/add")) {
                    long id = nextId.getAndIncrement();
                    collections.computeIfAbsent(path.substring(0, path.length() - 4), k -> new LinkedHashMap<>())
                            .put(id, new String(body, StandardCharsets.UTF_8));
                    send(exchange, 200, "application/json", ("{\"\":" + id + "}").getBytes(StandardCharsets.UTF_8));
                } else {
                    documents.put(path, body.length == 0 ? "{}".getBytes(StandardCharsets.UTF_8) : body);
                    send(exchange, 200, "application/json", documents.get(path));
                }
            } else {
                answerGet(exchange, path);
            }
        } catch (RuntimeException e) {
            sendError(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private void answerGet(HttpExchange exchange, String path) throws IOException {
        byte[] saved = documents.get(path);
        if (saved != null) {
            send(exchange, 200, "application/json", saved);
            return;
        }
        Map<Long, String> items = collections.get(path);
        if (items != null) {
            StringBuilder json = new StringBuilder("{\"\":[");
            synchronized (items) {
                String separator = "";
                for (String item : items.values()) {
                    json.append(separator).append(item.isEmpty() ? "{}" : item);
                    separator = ",";
                }
            }
            send(exchange, 200, "application/json", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        Path base = dataDir.resolve(path.substring(1)).normalize();
        if (base.startsWith(dataDir)) {
            for (Path file : new Path[] {base, Paths.get(base + ".json"), base.resolve("index.json")}) {
                if (Files.isRegularFile(file)) {
                    String type = Files.probeContentType(file);
                    send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
                    return;
                }
            }
        }
        sendError(exchange, 404, "Nothing at " + path);
    }

    private static boolean isNumber(String text) {
        return !text.isEmpty() && text.chars().allMatch(Character::isDigit);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void sendError(HttpExchange exchange, int status, String message) throws IOException {
        String json = "{\"error\":\"" + message.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
        send(exchange, status, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
