/*
 * Picks hardware or software decoding per clip, through one shared instance.
 */
package common;

import com.ss.android.vesdklite.editor.model.VESequenceLite;
import com.ss.android.vesdklite.utils.VEUtilsLite;

/**
 * Chooses the decoder of a video clip: the device's MediaCodec decoder when it has one for the
 * clip's codec (mime), else software decoding.
 */
public final class DecoderProvider {
    private static final DecoderProvider INSTANCE = new DecoderProvider();

    public static DecoderProvider getInstance() {
        return INSTANCE;
    }

    /**
     * A null or empty codec name goes to software without a lookup. Otherwise a non-null codec
     * info from VEUtilsLite selects hardware. The lookup runs on every call, and nothing is cached
     * between clips.
     */
    public DecoderType getDecoderType(VESequenceLite.VEClipLite clip) {
        if (clip.mCodecName != null && !clip.mCodecName.isEmpty()
            && VEUtilsLite.getMediaCodecInfo(clip.mCodecName) != null) {
            return DecoderType.HardDecoder;
        }
        return DecoderType.SoftDecoder;
    }
}
