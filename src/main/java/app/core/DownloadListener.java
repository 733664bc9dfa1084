/*
 * Callback contract for a download's start, progress and finish, identified by URL and id.
 */
package app.core;

public interface DownloadListener {
    void onStart(int taskId, String url, String path, String error);
    void onProgress(long downloaded, long total, String url, String id);
    void onFinish(long downloaded, long total, String url, String id);
}
