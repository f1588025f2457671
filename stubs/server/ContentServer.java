// ContentServer: a stand-in for the museum's content server, for local runs and tests.
//
// Start it from the repository root with the JDK alone:
//   java stubs/server/ContentServer.java <port> <statisticsDir>
// It listens on 127.0.0.1 and serves:
//   GET  /data/{languageCode}?api_key=...  the content document stubs/content/{languageCode}.json
//   GET  /files/{path}                     the bytes of stubs/content/files/{path}
//   POST /statistics?api_key=...           stores the JSON body as a new file in <statisticsDir>
// The content folder can be moved with -Dcontent.dir=...; the api_key is accepted but not checked.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.Instant;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentServer {

    private static final String JSON = "application/json; charset=utf-8";

    private static Path contentDir;
    private static Path statisticsDir;

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java stubs/server/ContentServer.java <port> <statisticsDir>");
            System.exit(2);
        }
        contentDir = Paths.get(System.getProperty("content.dir", "stubs/content")).toAbsolutePath().normalize();
        statisticsDir = Paths.get(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/data/", ContentServer::data);
        server.createContext("/files/", ContentServer::files);
        server.createContext("/statistics", ContentServer::statistics);
        server.createContext("/", exchange -> send(exchange, 404, JSON, error("not found")));
        server.start();
        System.out.println("content server on http://127.0.0.1:" + args[0] + "/ serving " + contentDir
                + ", statistics to " + statisticsDir);
    }

    /** GET /data/{languageCode}: the whole content document of that language. */
    private static void data(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("GET")) {
            send(exchange, 405, JSON, error("use GET"));
            return;
        }
        String code = exchange.getRequestURI().getPath().substring("/data/".length());
        if (!code.matches("[A-Za-z_-]{2,10}") || !Files.isRegularFile(contentDir.resolve(code + ".json"))) {
            send(exchange, 404, JSON, error("no content for language '" + code.replaceAll("[^A-Za-z0-9_-]", "?") + "'"));
            return;
        }
        send(exchange, 200, JSON, Files.readAllBytes(contentDir.resolve(code + ".json")));
    }

    /** GET /files/{path}: one media file below the content folder's files/ folder. */
    private static void files(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("GET")) {
            send(exchange, 405, JSON, error("use GET"));
            return;
        }
        String path = exchange.getRequestURI().getPath().substring("/files/".length());
        Path root = contentDir.resolve("files");
        Path file = root.resolve(path).normalize();
        boolean escapes = path.isEmpty() || path.startsWith("/") || path.contains("\\")
                || ("/" + path + "/").contains("/../") || !file.startsWith(root);
        if (escapes || !Files.isRegularFile(file)) {
            send(exchange, 404, JSON, error("no such file"));
            return;
        }
        send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
    }

    /** POST /statistics: stores the body as statistics-<n>.json and says what it stored. */
    private static void statistics(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/statistics")) {
            send(exchange, 404, JSON, error("not found"));
            return;
        }
        if (!exchange.getRequestMethod().equals("POST")) {
            send(exchange, 405, JSON, error("use POST /statistics"));
            return;
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (!text.startsWith("{") || !text.endsWith("}")) {
            send(exchange, 400, JSON, error("the body is not a JSON object"));
            return;
        }
        Path stored = store(body);
        String message = "stored " + count(text, "sessions") + " sessions and " + count(text, "downloads")
                + " downloads (" + body.length + " bytes) as " + stored.getFileName();
        String answer = "{\"status\":true,\"error\":false,\"message\":\"" + message
                + "\",\"timestamp\":\"" + Instant.now() + "\"}";
        send(exchange, 200, JSON, answer.getBytes(StandardCharsets.UTF_8));
    }

    /** Writes the body to the first free statistics-<n>.json, n counting from 1. */
    private static synchronized Path store(byte[] body) throws IOException {
        Files.createDirectories(statisticsDir);
        for (int n = 1; ; n++) {
            Path file = statisticsDir.resolve("statistics-" + n + ".json");
            try {
                Files.write(file, body, StandardOpenOption.CREATE_NEW);
                return file;
            } catch (FileAlreadyExistsException taken) {
                // try the next number
            }
        }
    }

    /** Counts the entries of the array under "key" (its first occurrence), or 0 if there is none. */
    private static int count(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\\[").matcher(json);
        if (!m.find()) return 0;
        int depth = 1, entries = 0;
        boolean inString = false, empty = true;
        for (int i = m.end(); i < json.length() && depth > 0; i++) {
            char c = json.charAt(i);
            if (inString) {
                if (c == '\\') i++;
                else if (c == '"') inString = false;
                continue;
            }
            if (c == '"') inString = true;
            else if (c == '[' || c == '{') depth++;
            else if (c == ']' || c == '}') depth--;
            else if (c == ',' && depth == 1) entries++;
            if (depth > 0 && !Character.isWhitespace(c)) empty = false;
        }
        return empty ? 0 : entries + 1;
    }

    private static byte[] error(String message) {
        return ("{\"status\":false,\"error\":true,\"message\":\"" + message + "\"}").getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
