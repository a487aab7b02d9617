/*
 * Runs an HTTP server on a free loopback port with one handler for every path. answer() sets the
 * JSON for each path, and url() gives the base from which tests build server URLs. The handler
 * runs on the server's threads, so it records the last request's headers, query, body and a
 * one-line summary in volatile fields that tests read. The server starts in the constructor, and
 * close() stops it at once.
 */
package elrilin.tripkit;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A server on 127.0.0.1 that answers each path with the JSON set for it, and 404 otherwise.
 */
public final class JsonServer implements AutoCloseable {
    private final HttpServer server;
    /**
     * Keyed by request path without the query. Concurrent maps are used because tests write them
     * while handler threads read them.
     */
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    /**
     * The status for each path, used only while a body is set. A path with a body but no status
     * answers 200.
     */
    private final Map<String, Integer> statuses = new ConcurrentHashMap<>();
    /** The headers and query of the last request, for checks on what the app sent. */
    public volatile Map<String, java.util.List<String>> lastHeaders;
    public volatile String lastQuery;
    /** The body of the last request. */
    public volatile String lastBody;
    /** The method, path and body of the last request. */
    public volatile String lastRequest;

    public JsonServer() throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            lastHeaders = exchange.getRequestHeaders();
            lastQuery = exchange.getRequestURI().getQuery();
            // The request body is read in full before responding, even for GET, and decoded as
            // UTF-8.
            lastBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            lastRequest = exchange.getRequestMethod() + " " + path + " " + lastBody;
            String body = bodies.get(path);
            // An unknown path still sends "{}" as its body along with the 404.
            byte[] bytes = (body == null ? "{}" : body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length must be the byte count, not the string length, because UTF-8 can use
            // several bytes per character.
            exchange.sendResponseHeaders(body == null ? 404 : statuses.getOrDefault(path, 200), bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    /** Answers the path with the body from now on; null makes it answer 404. */
    public JsonServer answer(String path, String body) {
        if (body == null) {
            bodies.remove(path);
        } else {
            bodies.put(path, body);
        }
        return this;
    }

    /** Answers the path with the status and body from now on. */
    public JsonServer answer(String path, int status, String body) {
        // The status stays set even if body is null, and it applies again once a body is set for
        // the path.
        statuses.put(path, status);
        return answer(path, body);
    }

    /** The base URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        // Stops at once, without waiting for exchanges still in progress.
        server.stop(0);
    }
}
