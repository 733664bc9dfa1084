/*
 * Contract reporting whether a player is ready or playing, and its integer state.
 */
package app.core;

public interface PlayerState {
    boolean isReady();
    int getState();
    boolean isPlaying();
}
