/*
 * Stand-in for the app's back end, which this machine lacks: a small JDK-only HTTP server
 * (com.sun.net.httpserver) on localhost. It is not the real service. The app reaches it through
 * its environment setting (system property live.server.url, default http://localhost:8080).
 *
 * Written from what the app's engines send and what its parsers read. The app's JSON keys and
 * form-field names are hidden literals that are empty at run time, so every JSON object that the
 * app sends or reads carries one key, "" (the last value put wins), and every multipart form that
 * it sends has one part, named "". The server reads and answers in that shape:
 *  - a list is {"": [item, ...]}, an item is the JSON that the app posted, unchanged;
 *  - adding answers the new item's id as {"": id} (read by the add parsers as a number or a text);
 *  - a void success is {} (WorkbookVoidSuccessParser wants an empty object);
 *  - an error is an HTTP status (401 wrong login, 404 missing item, 400 request it cannot serve)
 *    with {"errorCode": ..., "errorMessage": ...}, the body that VolleyUtil reads.
 *
 * Sign-in (/auth/login, multipart POST, called twice):
 *  1. the part holds the user name: a name listed in data/users.json answers the shared-secret
 *     response {"": false} (no shared secret enrolled: the app goes on with its password sign-in);
 *     any other name answers 401.
 *  2. the part holds the credential type ("password", "sharedSecret", "fingerprint") or a
 *     challenge this server gave: the user of step 1 from the same address is signed in and the
 *     answer is {"": {"": user name}}. The app cannot send the password: its user, password,
 *     type and challenge fields share one empty key, so only the last value (the type) reaches
 *     the server, and the password in users.json cannot be checked. Nor can AuthenticateResponse
 *     parse any answer: it reads the token, the name and the expiry (a number) as texts and the
 *     token owner as an object, all under the one key "".
 *
 * Stored (in memory, for the run): favourite picks (/favpicks), workbook folders and clippings
 * (/workbook/...), highlights and annotations (/highlights), feedback (/feedback, /feedback/dev),
 * fingerprint registrations, and anything else POSTed or PUT to a path (settings, subscriptions,
 * search state, terms accepted, ...), which a GET of that path answers. A DELETE removes it.
 * Served from files under the data folder: publications (a PDF and an HTML page), images and
 * JSON documents, by path (path, path.json, path.html, path.pdf, path.png); search and typeahead
 * search the titles in data/publications.json; a publication that isn't there answers 404.
 * The query string is ignored (the app adds an empty "?=" to every request), except where it
 * names a folder.
 *
 * Start: java stubs/server/LiveStandInServer.java [port] [dataDir]
 * or set -Dlive.server.port=PORT -Dlive.server.data=DIR (defaults 8080, stubs/server/data).
 */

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
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.net.HttpURLConnection.HTTP_BAD_REQUEST;
import static java.net.HttpURLConnection.HTTP_INTERNAL_ERROR;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;
import static java.net.HttpURLConnection.HTTP_OK;
import static java.net.HttpURLConnection.HTTP_UNAUTHORIZED;

public class LiveStandInServer {

    /** A stored item: the JSON the app posted, the id given to it, the workbook folder it is in. */
    static class Item {
        final long id;
        String json;
        String folder;

        Item(long id, String json, String folder) {
            this.id = id;
            this.json = json;
            this.folder = folder;
        }
    }

    private static final Pattern NAME = Pattern.compile("\"name\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern OBJECT = Pattern.compile("\\{[^{}]*\\}");
    private static final Pattern ID = Pattern.compile("\"id\"\\s*:\\s*(\\d+)");
    private static final Pattern TITLE = Pattern.compile("\"title\"\\s*:\\s*\"([^\"]*)\"");
    private static final String[] CREDENTIAL_TYPES = {"password", "sharedSecret", "fingerprint"};

    private final Path dataDir;
    private final Map<String, byte[]> documents = new ConcurrentHashMap<>();
    private final Map<String, List<Item>> collections = new ConcurrentHashMap<>();
    /** The user who passed the first sign-in step, and the signed-in user, by client address. */
    private final Map<String, String> pendingUsers = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> challenges = new ConcurrentHashMap<>();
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
        System.out.println("Stand-in back end on http://localhost:" + server.getAddress().getPort() + "/, data in " + handler.dataDir);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
            String query = exchange.getRequestURI().getRawQuery();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String client = exchange.getRemoteAddress().getAddress().getHostAddress();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                body = lastPart(body, type);
            }
            route(exchange, method, path.isEmpty() ? "/" : path, query, body, client);
        } catch (RuntimeException e) {
            sendError(exchange, HTTP_INTERNAL_ERROR, "SERVER_ERROR", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange ex, String method, String path, String query, String body, String client)
            throws IOException {
        boolean get = method.equals("GET") || method.equals("HEAD");
        boolean delete = method.equals("DELETE");
        String[] parts = path.substring(1).split("/");
        if (path.equals("/auth/login")) {
            login(ex, body.trim(), client);
        } else if (path.equals("/auth/logout")) {
            pendingUsers.remove(client);
            sessions.remove(client);
            sendJson(ex, HTTP_OK, "{}");
        } else if (path.equals("/auth/validate")) {
            String user = sessions.get(client);
            if (user == null) {
                sendError(ex, HTTP_UNAUTHORIZED, "NOT_SIGNED_IN", "No session for this client");
            } else {
                sendJson(ex, HTTP_OK, "{\"\":" + quote(user) + "}");
            }
        } else if (path.equals("/fingerprint/challenge")) {
            String challenge = UUID.randomUUID().toString();
            challenges.put(challenge, client);
            sendJson(ex, HTTP_OK, "{\"\":" + quote(challenge) + "}");
        } else if (path.equals("/fingerprint/register")) {
            add(ex, "/fingerprint/registrations", body, client);
        } else if (path.equals("/fingerprint/unregister")) {
            List<Item> items = collection("/fingerprint/registrations");
            synchronized (items) {
                if (!items.removeIf(item -> client.equals(item.folder))) {
                    sendError(ex, HTTP_NOT_FOUND, "NOT_REGISTERED", "No fingerprint registered for this client");
                    return;
                }
            }
            sendJson(ex, HTTP_OK, "{}");
        } else if (path.equals("/search") || path.startsWith("/solr/search")) {
            search(ex, param(query, "q") != null ? param(query, "q") : firstValue(body), false);
        } else if (path.equals("/search/typeahead") || path.equals("/solr/typeahead")) {
            search(ex, param(query, "q") != null ? param(query, "q") : firstValue(body), true);
        } else if (path.startsWith("/search/pubid")) {
            String id = param(query, "pubid") != null ? param(query, "pubid") : param(query, "id");
            String title = id == null ? null : catalog().get(id);
            if (title == null) {
                sendError(ex, HTTP_NOT_FOUND, "PUBLICATION_NOT_FOUND", "No publication " + id);
            } else {
                sendJson(ex, HTTP_OK, "{\"\":{\"\":" + id + "}}");
            }
        } else if (path.equals("/favpicks") && !get) {
            add(ex, "/favpicks", body, null);
        } else if (parts.length == 2 && parts[0].equals("favpicks") && delete) {
            remove(ex, "/favpicks", parts[1]);
        } else if (path.equals("/highlights/add")) {
            add(ex, "/highlights", body, null);
        } else if (parts.length == 3 && path.startsWith("/highlights/delete/")) {
            remove(ex, "/highlights", parts[2]);
        } else if (path.startsWith("/feedback") && !get) {
            add(ex, "/feedback", body, null);
        } else if (path.equals("/workbook/folder") && !get) {
            add(ex, "/workbook/folders", body, null);
        } else if (parts.length == 4 && path.startsWith("/workbook/folder/") && parts[3].equals("update")) {
            // Renaming: the folder is named in the path, its new name is the body ({"": name}).
            Item item = find(collection("/workbook/folders"), parts[2]);
            if (item == null) {
                sendError(ex, HTTP_NOT_FOUND, "FOLDER_NOT_FOUND", "No folder " + parts[2]);
            } else {
                item.json = body.isEmpty() ? "{}" : body;
                sendJson(ex, HTTP_OK, "{}");
            }
        } else if (path.equals("/workbook/clipping/update")) {
            // The app sends only the clipping, under the empty key, and not which one it changes.
            sendError(ex, HTTP_BAD_REQUEST, "MISSING_ID", "The request names no clipping to update");
        } else if (path.equals("/workbook/clippings") && get) {
            // All folders with their clippings: a folder's one key holds its name, so they come as the folders.
            sendJson(ex, HTTP_OK, list(collection("/workbook/folders")));
        } else if (parts.length == 3 && path.startsWith("/workbook/folder/") && delete) {
            String folder = folderId(parts[2]);
            collection("/workbook/clippings").removeIf(item -> parts[2].equals(item.folder) || folder.equals(item.folder));
            remove(ex, "/workbook/folders", parts[2]);
        } else if (parts.length == 4 && path.startsWith("/workbook/folder/") && parts[3].equals("clippings")) {
            String folder = folderId(parts[2]);
            List<Item> found = new ArrayList<>();
            for (Item item : collection("/workbook/clippings")) {
                if (parts[2].equals(item.folder) || folder.equals(item.folder)) {
                    found.add(item);
                }
            }
            sendJson(ex, HTTP_OK, list(found));
        } else if (path.equals("/workbook/clipping") && !get) {
            add(ex, "/workbook/clippings", body, folderOf(query));
        } else if (path.equals("/workbook/clippings") && !get) {
            addAll(ex, "/workbook/clippings", body, folderOf(query));
        } else if (parts.length == 3 && path.startsWith("/workbook/clipping/") && delete) {
            remove(ex, "/workbook/clippings", parts[2]);
        } else if (parts.length == 4 && path.startsWith("/workbook/clipping/") && parts[3].equals("move")) {
            Item item = find(collection("/workbook/clippings"), parts[2]);
            if (item == null || param(query, "to") == null) {
                sendError(ex, HTTP_NOT_FOUND, "CLIPPING_NOT_FOUND", "No clipping " + parts[2] + " to move");
            } else {
                item.folder = folderId(param(query, "to"));
                sendJson(ex, HTTP_OK, "{}");
            }
        } else if (get) {
            answerGet(ex, path);
        } else if (delete) {
            if (documents.remove(path) == null) {
                sendError(ex, HTTP_NOT_FOUND, "NOT_FOUND", "Nothing at " + path);
            } else {
                sendJson(ex, HTTP_OK, "{}");
            }
        } else {
            documents.put(path, (body.isEmpty() ? "{}" : body).getBytes(StandardCharsets.UTF_8));
            send(ex, HTTP_OK, "application/json", documents.get(path));
        }
    }

    /** Both sign-in steps; see the header comment. */
    private void login(HttpExchange ex, String value, String client) throws IOException {
        boolean credential = challenges.remove(value) != null;
        for (String type : CREDENTIAL_TYPES) {
            credential |= type.equals(value);
        }
        if (credential) {
            String user = pendingUsers.remove(client);
            if (user == null) {
                sendError(ex, HTTP_UNAUTHORIZED, "AUTH_FAILED", "Sign in with a user name first");
                return;
            }
            sessions.put(client, user);
            sendJson(ex, HTTP_OK, "{\"\":{\"\":" + quote(user) + "}}");
        } else if (users().contains(value.toLowerCase(Locale.ROOT))) {
            pendingUsers.put(client, value);
            sendJson(ex, HTTP_OK, "{\"\":false}");
        } else {
            pendingUsers.remove(client);
            sendError(ex, HTTP_UNAUTHORIZED, "AUTH_FAILED", "Unknown user name or wrong password");
        }
    }

    private void answerGet(HttpExchange ex, String path) throws IOException {
        byte[] saved = documents.get(path);
        if (saved != null) {
            send(ex, HTTP_OK, "application/json", saved);
            return;
        }
        List<Item> items = collections.get(path);
        if (items != null) {
            sendJson(ex, HTTP_OK, list(items));
            return;
        }
        Path base = dataDir.resolve(path.substring(1)).normalize();
        if (base.startsWith(dataDir)) {
            for (String ext : new String[] {"", ".json", ".html", ".pdf", ".png"}) {
                Path file = Paths.get(base + ext);
                if (Files.isRegularFile(file)) {
                    String type = Files.probeContentType(file);
                    send(ex, HTTP_OK, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
                    return;
                }
            }
        }
        if (path.equals("/favpicks") || path.startsWith("/workbook/") || path.equals("/highlights")) {
            sendJson(ex, HTTP_OK, "{\"\":[]}");
            return;
        }
        sendError(ex, HTTP_NOT_FOUND, "NOT_FOUND", "Nothing at " + path);
    }

    /**
     * Searches the titles of data/publications.json; a result is {"": id}. Suggestions come in one group
     * of search terms, as the suggestion parser reads them: {"": [{"SEARCH_TERM": [{"": title}, ...]}]}.
     */
    private void search(HttpExchange ex, String text, boolean typeahead) throws IOException {
        String wanted = text == null ? "" : text.toLowerCase(Locale.ROOT);
        String start = typeahead ? "{\"\":[{\"SEARCH_TERM\":[" : "{\"\":[";
        StringBuilder json = new StringBuilder(start);
        for (Map.Entry<String, String> publication : catalog().entrySet()) {
            if (publication.getValue().toLowerCase(Locale.ROOT).contains(wanted)) {
                json.append(json.length() > start.length() ? "," : "").append("{\"\":")
                        .append(typeahead ? quote(publication.getValue()) : publication.getKey()).append("}");
            }
        }
        sendJson(ex, HTTP_OK, json.append(typeahead ? "]}]}" : "]}").toString());
    }

    private void add(HttpExchange ex, String name, String json, String folder) throws IOException {
        long id = nextId.getAndIncrement();
        collection(name).add(new Item(id, json.isEmpty() ? "{}" : json, folder));
        sendJson(ex, HTTP_OK, "{\"\":" + id + "}");
    }

    /** Adds each item of a posted JSON array; each answers its status under the key that the app reads. */
    private void addAll(HttpExchange ex, String name, String json, String folder) throws IOException {
        StringBuilder answer = new StringBuilder("{\"\":[");
        for (String element : elements(json)) {
            collection(name).add(new Item(nextId.getAndIncrement(), element, folder));
            // WorkbookArraySuccessParser compares each status with a hidden literal, empty at run time.
            answer.append(answer.length() > 5 ? "," : "").append("{\"\":\"\"}");
        }
        sendJson(ex, HTTP_OK, answer.append("]}").toString());
    }

    private void remove(HttpExchange ex, String name, String id) throws IOException {
        List<Item> items = collection(name);
        Item item = find(items, id);
        if (item == null || !items.remove(item)) {
            sendError(ex, HTTP_NOT_FOUND, "NOT_FOUND", "No item " + id + " in " + name);
        } else {
            sendJson(ex, HTTP_OK, "{}");
        }
    }

    /** The item of that id, or whose one value (the app's {"": value}) is that id or name. */
    private static Item find(List<Item> items, String id) {
        for (Item item : items) {
            String value = firstValue(item.json);
            if (id.equals(String.valueOf(item.id)) || id.equals(value)) {
                return item;
            }
        }
        return null;
    }

    /** The folder's id as stored with its clippings: its name when that is a folder's value. */
    private String folderId(String id) {
        Item folder = find(collection("/workbook/folders"), id);
        return folder == null ? id : String.valueOf(folder.id);
    }

    /** The folder named in a query: "folder=", "to=", or a bare first value (as "?ID" or "?ID?="). */
    private String folderOf(String query) {
        String folder = param(query, "folder") != null ? param(query, "folder") : param(query, "to");
        if (folder == null && query != null) {
            String first = query.split("[&?=]", 2)[0];
            folder = first.isEmpty() ? null : decode(first);
        }
        return folder == null ? null : folderId(folder);
    }

    private List<Item> collection(String name) {
        return collections.computeIfAbsent(name, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    private static String list(List<Item> items) {
        StringBuilder json = new StringBuilder("{\"\":[");
        synchronized (items) {
            for (Item item : items) {
                json.append(json.length() > 5 ? "," : "").append(item.json);
            }
        }
        return json.append("]}").toString();
    }

    /** The user names of data/users.json, lower case. */
    private List<String> users() throws IOException {
        List<String> names = new ArrayList<>();
        Matcher m = NAME.matcher(Files.readString(dataDir.resolve("users.json")));
        while (m.find()) {
            names.add(m.group(1).toLowerCase(Locale.ROOT));
        }
        return names;
    }

    /** Publication ids and titles of data/publications.json. */
    private Map<String, String> catalog() throws IOException {
        Map<String, String> titles = new java.util.LinkedHashMap<>();
        Matcher m = OBJECT.matcher(Files.readString(dataDir.resolve("publications.json")));
        while (m.find()) {
            Matcher id = ID.matcher(m.group());
            Matcher title = TITLE.matcher(m.group());
            if (id.find() && title.find()) {
                titles.put(id.group(1), title.group(1));
            }
        }
        return titles;
    }

    /** The value of the last part of a multipart/form-data body (all the app's parts share one name). */
    private static String lastPart(String body, String type) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String value = "";
        for (String part : body.split(Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            if (start >= 0) {
                value = part.substring(start + 4, Math.max(start + 4, part.length() - 2));
            }
        }
        return value;
    }

    /** The one value of {"": value}, unquoted; else the text itself. */
    private static String firstValue(String json) {
        String text = json == null ? "" : json.trim();
        if (text.startsWith("{\"\":")) {
            text = text.substring(4, text.length() - 1).trim();
        }
        return text.length() > 1 && text.startsWith("\"") ? text.substring(1, text.length() - 1) : text;
    }

    /** The top-level elements of a JSON array, as text. */
    private static List<String> elements(String json) {
        List<String> out = new ArrayList<>();
        String text = json.trim();
        if (!text.startsWith("[")) {
            out.add(text.isEmpty() ? "{}" : text);
            return out;
        }
        int depth = 0;
        int start = 1;
        boolean inString = false;
        for (int i = 1; i < text.length() - 1; i++) {
            char c = text.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                depth--;
            } else if (c == ',' && depth == 0) {
                out.add(text.substring(start, i).trim());
                start = i + 1;
            }
        }
        String last = text.substring(start, text.length() - 1).trim();
        if (!last.isEmpty()) {
            out.add(last);
        }
        return out;
    }

    private static String param(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("[&?]")) {
            if (pair.startsWith(name + "=")) {
                return decode(pair.substring(name.length() + 1));
            }
        }
        return null;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void sendError(HttpExchange ex, int status, String code, String message) throws IOException {
        sendJson(ex, status, "{\"errorCode\":" + quote(code) + ",\"errorMessage\":" + quote(message) + "}");
    }

    private static void sendJson(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
