package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * Stand-in for the sentence server and the notes server that the app reads
 * (a.b.c.a.NetHelper.fetch), on a loopback port: /announcement and /version answer with the text
 * of the given files, any other path with the next line of the sentences file, in turn. The app
 * asks it when the system property tc.server is set to url().
 */
public class StandInServer {
    final HttpServer http;
    int next;

    public StandInServer(Path sentences, Path announcement, Path version) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = (path.equals("/announcement") ? Files.readString(announcement)
                    : path.equals("/version") ? Files.readString(version) : nextSentence(sentences))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
    }

    synchronized String nextSentence(Path sentences) throws IOException {
        List<String> lines = Files.readAllLines(sentences);
        return lines.get(next++ % lines.size());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }
}
