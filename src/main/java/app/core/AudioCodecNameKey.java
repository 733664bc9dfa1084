/*
 * String-typed PlayerStatKey built from "other" and "audio_codec_name", exposed as INSTANCE.
 */
package app.core;

public final class AudioCodecNameKey extends PlayerStatKey<String> {
    public static final AudioCodecNameKey INSTANCE = new AudioCodecNameKey();

    public AudioCodecNameKey() {
        super("other", "audio_codec_name");
    }
}
