// Stand-in for the game's resource update server (the update URL, manifest and files that
// app.update.manifest.AppUpdater reads; the real server can't be had). A plain HTTP server on
// 127.0.0.1 that serves a folder: GET /a/b answers the bytes of <folder>/a/b, 404 when there is
// none. The folder holds the update answer (the manifest's URL), the manifest ("BASE#" + JSON)
// and the files. Run: java server.UpdateServer <folder> [port] (port 0 = a free one).
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class UpdateServer {
    private final HttpServer server;

    /** Starts serving root on 127.0.0.1 at port (0: a free port). */
    public UpdateServer(final File root, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            boolean inside = file.getCanonicalPath().startsWith(root.getCanonicalPath());
            byte[] body = inside && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
            if (body != null) {
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
            exchange.close();
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        UpdateServer s = new UpdateServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("serving " + args[0] + " on http://127.0.0.1:" + s.getPort() + "/");
    }
}
