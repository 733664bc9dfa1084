/*
 * Plain mutable holder for one frame; every field holds whatever the producer assigned.
 */
package support;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * One frame out of a codec or demuxer: its bytes and buffer info, its time (us), and the output
 * format when the codec reported a new one.
 */
public class EncodedFrame {
    public ByteBuffer buffer;
    public MediaCodec.BufferInfo bufferInfo;
    public long timestampUs;
    /**
     * Stays null unless the producer sets a new output format for this frame.
     */
    public MediaFormat format;
}
