/*
 * Read-only view of a player: whether it is ready, an int state code and whether it is playing.
 */
package app.core;

public interface VideoPlayerState {
    boolean isReady();

    int getState();

    boolean isPlaying();
}
