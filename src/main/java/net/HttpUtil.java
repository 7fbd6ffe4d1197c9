/*
 * Both public methods open the URL through one private helper that rejects every status but 200.
 * fetch then buffers the whole body into a string, and download streams it to a file while
 * reporting progress. fetch lets failures throw, download turns IOExceptions into a listener call,
 * and both disconnect the connection at the end.
 */
package net;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GETs: a text body, or a file streamed to disk with progress.
 */
public class HttpUtil {
    /** Receives a download's progress, its file, or its error. */
    public interface DownloadListener {
        void onFile(File file);

        void onProgress(int bytesRead, int contentLength);

        void onError(String error);
    }

    /** Receives the answer of a request to the game's server. */
    public interface RequestListener {
    }

    /** The body of a GET, read as UTF-8. */
    public static String fetch(String url) throws IOException {
        HttpURLConnection connection = open(url);
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Read in 8 KB blocks; the loop ends when read returns -1 at end of stream.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Decoded once at the end, so UTF-8 characters split across two blocks stay intact.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Streams a GET into out, reporting the bytes read after each block, then the file. A failure
     * goes to onError.
     */
    public static void download(String url, File out, DownloadListener listener) {
        HttpURLConnection connection = null;
        try {
            connection = open(url);
            // -1 when the server sends no length, and passed on to onProgress unchanged.
            int length = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream file = new FileOutputStream(out);
            try {
                byte[] buffer = new byte[8192];
                int read = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    file.write(buffer, 0, n);
                    read += n;
                    // Progress is cumulative: a 20000-byte body read in full 8192-byte blocks
                    // reports 8192, 16384, then 20000, though reads may come back shorter.
                    listener.onProgress(read, length);
                }
            } finally {
                // Both streams close before onFile, so the listener gets a fully written file.
                file.close();
                in.close();
            }
            listener.onFile(out);
        } catch (IOException e) {
            // Only IOException is caught; the message is e.toString, class name included, and a
            // partly written file stays for the caller to remove.
            listener.onError(e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // getResponseCode sends the request; any status other than 200, 204 included, becomes an
        // IOException naming the code and URL.
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            // Disconnected here because the caller never receives this connection.
            connection.disconnect();
            throw new IOException("HTTP " + code + " " + url);
        }
        return connection;
    }
}
