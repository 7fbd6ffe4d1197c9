/*
 * Builds a URL-encoded form from a map, posts it to the address that address resolves, and reads
 * the whole response body as UTF-8 text. send wraps this in a Runnable that turns the body into a
 * result code for the listener, and runs it either inline or on a fresh thread. Every failure, a
 * non-200 status included, ends as null and so as code 0.
 */
package app.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import app.audio.PlatformUtils;

/**
 * Posts form data to the ad server and hands back its answer: code 1 with the response body when
 * the server answered 200, code 0 with null otherwise.
 */
public final class AdRequest {
    public interface Listener {
        void onResult(int code, String data);
    }

    private AdRequest() {
    }

    /**
     * With async false the request runs on the calling thread; with true, on a new one. The
     * listener is called on that thread.
     */
    public static void send(final String url, final Map<String, String> data, final Listener listener, boolean async) {
        Runnable request = new Runnable() {
            @Override
            public void run() {
                String body = post(url, data);
                // A null listener is allowed: the request still runs and its answer is dropped.
                if (listener != null) {
                    // A 200 with an empty body still gives code 1, with an empty string.
                    listener.onResult(body == null ? 0 : 1, body);
                }
            }
        };
        if (async) {
            // The thread is started and never joined, so send returns at once.
            new Thread(request).start();
        } else {
            request.run();
        }
    }

    /**
     * Where a request to the ad server goes: url itself, or url's path on the server that the
     * setting data/ads.dat names (such as http://127.0.0.1:8080) when the data directory or the
     * assets hold it. The promo images are fetched through it too.
     */
    public static String address(String url) throws IOException {
        byte[] server = PlatformUtils.readBytes("data/ads.dat");
        // The setting's trimmed text is the base, and url's path and query (URL.getFile) are
        // resolved against it, so only the scheme, host and port come from the setting.
        return server == null ? url : new URL(new URL(new String(server, "UTF-8").trim()), new URL(url).getFile()).toString();
    }

    private static String post(String url, Map<String, String> data) {
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            // A null data map throws here and ends as null through the catch below.
            for (Map.Entry<String, String> entry : data.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                // String.valueOf turns a null value into the text "null".
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(address(url)).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200 counts as a failure, even another 2xx code.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
