package testing;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

/** A loopback HTTP server that answers every request under one path with the same body: the tests' image and media hosts. */
public final class MediaServer {
    private MediaServer() {
    }

    /** Starts the server; a null type sends no Content-Type header. */
    public static HttpServer serve(String path, byte[] body, String type) throws IOException {
        // Port 0 lets the system pick a free port, so callers read the real one from the returned
        // server.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, exchange -> {
            if (type != null) {
                exchange.getResponseHeaders().add("Content-Type", type);
            }
            // HttpExchange takes a length of 0 as chunked encoding, so an empty body is sent
            // chunked rather than with a fixed length of zero.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
