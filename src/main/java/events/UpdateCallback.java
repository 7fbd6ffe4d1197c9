/*
 * Three callbacks; progress pairs the bytes read and content length with the file's place in the
 * batch.
 */
package events;

/**
 * Progress of a resource update (AppUpdater): per-file progress, the end of the update, an error.
 */
public interface UpdateCallback {
    void onProgress(int bytesRead, int contentLength, int fileIndex, int fileCount, String file);

    void onFinished();

    void onError(String error);
}
