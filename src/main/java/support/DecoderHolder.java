/*
 * Owns one decoder together with a BufferInfo that is reused for its outputs.
 */
package support;

import android.media.MediaCodec;

import com.ss.android.vesdklite.log.LELogcat;

/**
 * A MediaCodec decoder for the HEVC test, with the buffer info its outputs are read into.
 */
public class DecoderHolder {
    public MediaCodec codec;
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    /** Stops and releases the codec: 0, or -1 when that fails. */
    public int stop() {
        // With no codec there is nothing to stop, so this counts as success.
        if (codec == null) {
            return 0;
        }
        // release runs on both paths and codec is cleared on both, so a second stop returns 0; -1
        // comes only after a stop or release inside the try fails and is logged.
        try {
            codec.stop();
            codec.release();
            codec = null;
            return 0;
        } catch (Exception e) {
            LELogcat.Log(4, "VETestDecoder", e.getMessage() + " stop");
            codec.release();
            codec = null;
            return -1;
        }
    }
}
