/*
 * Integer-typed PlayerStatKey built from 0 and "audio_codec_type", exposed as INSTANCE.
 */
package app.core;

public final class AudioCodecTypeKey extends PlayerStatKey<Integer> {
    public static final AudioCodecTypeKey INSTANCE = new AudioCodecTypeKey();

    public AudioCodecTypeKey() {
        super(0, "audio_codec_type");
    }
}
