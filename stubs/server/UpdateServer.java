// Stand-in for the game's resource update server (the update URL, manifest and files that
// app.update.manifest.AppUpdater reads) and for the ad server (https://ads.example/api/ad.v3.php,
// whose promo config app.net.AdRequest asks for, and the promo images); the real servers can't be
// had. A plain HTTP server on 127.0.0.1 that serves a folder: GET /a/b answers the bytes of
// <folder>/a/b, 404 when there is none. The folder holds the update answer (the manifest's URL),
// the manifest ("BASE#" + JSON) and the files, or the promo config (JSON) and the images; a path
// given to servePromoConfig answers its file encoded as the ad server sends it.
// Run: java server.UpdateServer <folder> [port] [promo config path] (port 0 = a free one).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Base64;
import java.util.zip.DeflaterOutputStream;

public class UpdateServer {
    private final File root;
    private final HttpServer server;

    /** Starts serving root on 127.0.0.1 at port (0: a free port). */
    public UpdateServer(final File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(exchange, read(exchange)));
        server.start();
    }

    /**
     * Requests for path (the ad request) answer its file, the promo config JSON, the way the ad
     * server sends it: zlib-deflated, then Base64.
     */
    public void servePromoConfig(String path) {
        server.createContext(path, exchange -> {
            byte[] json = read(exchange);
            ByteArrayOutputStream zlib = new ByteArrayOutputStream();
            if (json != null) {
                DeflaterOutputStream out = new DeflaterOutputStream(zlib);
                out.write(json);
                out.close();
            }
            answer(exchange, json != null ? Base64.getEncoder().encode(zlib.toByteArray()) : null);
        });
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The bytes of the requested file in the folder, or null when there is none. */
    private byte[] read(HttpExchange exchange) throws IOException {
        File file = new File(root, exchange.getRequestURI().getPath());
        boolean inside = file.getCanonicalPath().startsWith(root.getCanonicalPath());
        return inside && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }

    private static void answer(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
        if (body != null) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        UpdateServer s = new UpdateServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        if (args.length > 2) {
            s.servePromoConfig(args[2]);
        }
        System.out.println("serving " + args[0] + " on http://127.0.0.1:" + s.getPort() + "/");
    }
}
