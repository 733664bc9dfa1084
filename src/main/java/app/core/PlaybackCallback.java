/*
 * Callbacks for a playback session: start, stop and release, plus progress, status, options,
 * messages, warnings and reports.
 */
package app.core;

public interface PlaybackCallback {
    void init();

    void onMessage(int code, String message);

    void onOption(String name, boolean value);

    void onProgress(int value);

    void onRelease();

    void onReport(int what, int extra, String info, String detail);

    void onStart();

    void onStatus(int status);

    void onStop();

    void onWarning(int code, String message);
}
