/*
 * Callback methods for preload progress: events with key and error text, byte progress,
 * completion, cache size, and start, finish, cancel and release steps.
 */
package app.core;

public interface PreloadEventListener {

    void onEvent(int type, String key, String error, String msg);

    void onProgress(long bytesLoaded, long totalBytes, String key, String path);

    void onComplete(long result, long code, String key, String path);

    void onStart();

    void onCache(long size, String source);

    void onFinish();

    void onCancel();

    void onRelease();
}
