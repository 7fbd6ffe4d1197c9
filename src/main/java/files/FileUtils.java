/*
 * Helpers for cached remote files: derive a local name, and download through HttpUtil into a
 * ".part" file that is renamed onto the destination only after success.
 */
package files;

import java.io.File;
import java.io.IOException;

import app.net.AdRequest;
import net.HttpUtil;

public final class FileUtils {
    private FileUtils() {
    }

    /** The name a remote file is cached under: the last segment of its path. */
    public static String localName(String remoteFile) {
        // "a/b/c.png" gives "c.png"; with no slash lastIndexOf is -1, so the whole string is kept,
        // and a trailing slash gives an empty name.
        return remoteFile.substring(remoteFile.lastIndexOf('/') + 1);
    }

    /**
     * Downloads remoteFile (a URL, moved by the ad server setting of AdRequest.address) into dest.
     * The bytes go to a temporary file first, so dest only appears once the whole file has arrived.
     */
    public static void fetch(File dest, String remoteFile) throws Exception {
        // The temporary file sits beside dest, so the rename stays within one directory.
        File part = new File(dest.getPath() + ".part");
        // A one-slot array lets the anonymous listener pass its message out; download calls the
        // listener before returning.
        final String[] error = new String[1];
        try {
            HttpUtil.download(AdRequest.address(remoteFile), part, new HttpUtil.DownloadListener() {
                @Override
                public void onFile(File file) {
                }

                @Override
                public void onProgress(int bytesRead, int contentLength) {
                }

                @Override
                public void onError(String message) {
                    error[0] = message;
                }
            });
            // download reports IO failures only through onError, so this captured message is the
            // only sign of them.
            if (error[0] != null) {
                throw new IOException(error[0]);
            }
            // renameTo reports failure by returning false, not by throwing.
            if (!part.renameTo(dest)) {
                throw new IOException("cannot move " + part + " to " + dest);
            }
        } finally {
            // Runs on every path; after a successful rename the part file is gone and delete just
            // returns false.
            part.delete();
        }
    }
}
