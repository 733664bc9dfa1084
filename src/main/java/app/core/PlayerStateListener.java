/*
 * Callback set for the player's state transitions; no method takes arguments, so a listener learns
 * only that the transition happened.
 */
package app.core;

/**
 * Every method is abstract, so an implementation has to define all eleven.
 */
public interface PlayerStateListener {
    void onPrepare();
    void onPlay();
    void onPausing();
    void onStopping();
    void onSeeking();
    void onReleasing();
    void onLooping();

    void onMuting();
    void onUnmuting();

    void onVolumeChanging();
    void onFailing();
}
