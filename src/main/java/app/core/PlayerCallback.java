/*
 * Callback contract for player lifecycle steps, from start through error and release.
 */
package app.core;

public interface PlayerCallback {
    void onStart();
    void onPause();
    void onResume();
    void onStop();
    void onComplete();
    void onError();
    void onRelease();
}
