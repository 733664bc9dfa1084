/*
 * Exposes a video player's playback figures through the PlayerInfo interface and returns zero for
 * every figure when no player was given. Sink attachment does not use the player: it goes to the
 * separate attachable when one is present.
 */
package app.core;

public final class PlayerInfoAdapter implements PlayerInfo {
    public final PlayerInfoAttachable fallback;
    public final VideoPlayerInfo player;

    public PlayerInfoAdapter(VideoPlayerInfo player, PlayerInfoAttachable fallback) {
        this.player = player;
        this.fallback = fallback;
    }

    @Override
    public int getQualityLevel() {
        return this.player == null ? 0 : this.player.getQualityLevel();
    }

    @Override
    public int getVideoLevel() {
        return this.player == null ? 0 : this.player.getVideoLevel();
    }

    @Override
    public float getBitrate() {
        return this.player == null ? 0.0F : this.player.getBitrate();
    }

    @Override
    public long getCurrentPosition() {
        return this.player == null ? 0L : this.player.getCurrentPosition();
    }

    @Override
    public void attachSink(VideoSink sink) {
        if (this.fallback != null) {
            this.fallback.attachSink(sink);
        } else {
            // With no attachable the sink is still called, with null, so it always receives an
            // attach call.
            sink.attach(null);
        }

    }

    @Override
    public long getDuration() {
        return this.player == null ? 0L : this.player.getDuration();
    }

    @Override
    public int getHeight() {
        return this.player == null ? 0 : this.player.getHeight();
    }

    @Override
    public float getSpeed() {
        return this.player == null ? 0.0F : this.player.getSpeed();
    }

    @Override
    public int getWidth() {
        return this.player == null ? 0 : this.player.getWidth();
    }
}
