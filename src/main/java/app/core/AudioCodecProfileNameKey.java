/*
 * String-typed PlayerStatKey built from "Unknown" and "audio_codec_profile_name", exposed as the
 * static INSTANCE.
 */
package app.core;

public final class AudioCodecProfileNameKey extends PlayerStatKey<String> {
    public static final AudioCodecProfileNameKey INSTANCE = new AudioCodecProfileNameKey();

    public AudioCodecProfileNameKey() {
        super("Unknown", "audio_codec_profile_name");
    }
}
