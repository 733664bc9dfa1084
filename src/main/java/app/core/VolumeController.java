/*
 * Mutes or unmutes the wrapped VideoMediaPlayer by setting both channel volumes to 0 or 1. It also
 * keeps the most recent settings and listener references.
 */
package app.core;

public class VolumeController implements VolumeControllerBase {

    public final VideoMediaPlayer player;
    public PlayerSettings config;
    public PlayerListener listener;

    public VolumeController(VideoMediaPlayer player) {
        this.player = player;
    }


    @Override
    public void mute() {
        player.setVolume(0.0f, 0.0f);
    }


    @Override
    public void unmute() {
        player.setVolume(1.0f, 1.0f);
    }


    @Override
    public void setConfig(PlayerSettings config) {
        // Replaces any earlier config; null is stored as given.
        this.config = config;
    }


    @Override
    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }
}
