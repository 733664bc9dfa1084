/*
 * Adapts a video player's state to PlayerState, treating a null player as not ready, not playing
 * and in state 0.
 */
package app.core;

public final class PlayerStateAdapter implements PlayerState {
    public final VideoPlayerState player;

    public PlayerStateAdapter(VideoPlayerState player) {
        this.player = player;
    }

    @Override
    public boolean isReady() {
        return this.player != null && this.player.isReady();
    }

    @Override
    public int getState() {
        return this.player != null ? this.player.getState() : 0;
    }

    @Override
    public boolean isPlaying() {
        return this.player != null && this.player.isPlaying();
    }
}
