// Stand-in: the app's backend, a small HTTP server on 127.0.0.1 serving the files of a data folder
// (the settings and lists document and the images); "{base}" in a .json file is its own address.
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class BackendServer {
    public final HttpServer server;
    /** The address the app's base URL setting is pointed at, ending in "/". */
    public final String baseUrl;

    public BackendServer(Path dataDir) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Path root = dataDir.toAbsolutePath().normalize();
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            if (body != null && file.toString().endsWith(".json")) {
                body = new String(body, StandardCharsets.UTF_8).replace("{base}", baseUrl).getBytes(StandardCharsets.UTF_8);
            }
            int status = body == null ? 404 : 200;
            if (body == null) {
                // a short page, as a web server sends with its 404
                body = "404 Not Found".getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** Serves stubs/backend/data, from the project's root. */
    public static BackendServer start() throws IOException {
        return new BackendServer(Paths.get("stubs/backend/data"));
    }

    public void stop() {
        server.stop(0);
    }
}
