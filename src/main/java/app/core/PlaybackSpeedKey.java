/*
 * Float-typed PlayerStatKey built from 1.0f and "playback_speed", exposed as INSTANCE.
 */
package app.core;

public final class PlaybackSpeedKey extends PlayerStatKey<Float> {
    public static final PlaybackSpeedKey INSTANCE = new PlaybackSpeedKey();

    public PlaybackSpeedKey() {
        super(Float.valueOf(1.0f), "playback_speed");
    }
}
