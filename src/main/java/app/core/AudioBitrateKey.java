/*
 * Long-typed PlayerStatKey built from 0L and "audio_bitrate", exposed as INSTANCE.
 */
package app.core;

public final class AudioBitrateKey extends PlayerStatKey<Long> {
    public static final AudioBitrateKey INSTANCE = new AudioBitrateKey();

    public AudioBitrateKey() {
        super(0L, "audio_bitrate");
    }
}
