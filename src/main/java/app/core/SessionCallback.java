/*
 * Callbacks for one session's lifecycle: start, resume, pause and end.
 */
package app.core;

public interface SessionCallback {
    void onStart();

    void onResume();

    void onPause();

    void end();
}
