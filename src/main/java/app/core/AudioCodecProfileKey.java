/*
 * Integer-typed PlayerStatKey built from -1 and "audio_codec_profile", exposed as INSTANCE.
 */
package app.core;

public final class AudioCodecProfileKey extends PlayerStatKey<Integer> {
    public static final AudioCodecProfileKey INSTANCE = new AudioCodecProfileKey();

    public AudioCodecProfileKey() {
        super(-1, "audio_codec_profile");
    }
}
