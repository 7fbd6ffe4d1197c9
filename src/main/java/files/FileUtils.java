package files;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FileUtils {
    private FileUtils() {
    }

    /** The name a remote file is cached under: the last segment of its path. */
    public static String localName(String remoteFile) {
        return remoteFile.substring(remoteFile.lastIndexOf('/') + 1);
    }

    /**
     * Downloads remoteFile (a URL) into dest. The bytes go to a temporary file first, so dest
     * only appears once the whole file has arrived.
     */
    public static void fetch(File dest, String remoteFile) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(remoteFile).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        File part = new File(dest.getPath() + ".part");
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + remoteFile);
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            if (!part.renameTo(dest)) {
                throw new IOException("cannot move " + part + " to " + dest);
            }
        } finally {
            part.delete();
            connection.disconnect();
        }
    }
}
