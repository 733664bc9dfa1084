/*
 * Wraps a MediaCodec the caller sets in the public codec field; with codec null, queueInput and
 * dequeueOutput only log the exception and return nothing. queueInput copies one raw frame into a
 * free input buffer. dequeueOutput copies one encoded buffer into a new heap ByteBuffer before
 * giving the codec's buffer back, so a frame stays valid after release. The shared bufferInfo is
 * overwritten on every dequeue, which is why each frame gets its own copy of the values. stopCodec
 * ends the cycle and clears codec.
 */
package support;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.ss.android.vesdklite.log.LELogcat;

import java.nio.ByteBuffer;

/**
 * A MediaCodec encoder for the HEVC test: queues raw frames and hands back encoded ones, waiting
 * up to 100 ms each way. A format change comes back as a frame with only its format set.
 */
public class EncoderHolder {
    public MediaCodec codec;
    public MediaFormat outputFormat;
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    public void queueInput(long ptsUs, byte[] data) {
        try {
            // The timeout is in microseconds (100000 µs = 100 ms); a negative index means no
            // buffer came free in time, and the frame is then not queued.
            int index = codec.dequeueInputBuffer(100000L);
            if (index >= 0) {
                ByteBuffer input = codec.getInputBuffer(index);
                int size = 0;
                if (input != null) {
                    input.clear();
                    // Data longer than the buffer is cut to its remaining capacity, e.g. 5000
                    // bytes into a 4096-byte buffer queues only the first 4096.
                    size = Math.min(data.length, input.remaining());
                    input.put(data, 0, size);
                }
                // The buffer is queued even when getInputBuffer gave null, with size 0, so the
                // dequeued index is always handed back to the codec.
                codec.queueInputBuffer(index, 0, size, ptsUs, 0);
            }
        } catch (Exception e) {
            LELogcat.Log(4, "VETestEncoder", e.getMessage() + " queueInput");
        }
    }

    public EncodedFrame dequeueOutput() {
        try {
            int index = codec.dequeueOutputBuffer(bufferInfo, 100000L);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                EncodedFrame frame = new EncodedFrame();
                frame.format = codec.getOutputFormat();
                return frame;
            }
            // Other negative indexes, such as "try again later", mean no frame is ready and give
            // null.
            if (index < 0) {
                return null;
            }
            ByteBuffer output = codec.getOutputBuffer(index);
            EncodedFrame frame = new EncodedFrame();
            frame.bufferInfo = new MediaCodec.BufferInfo();
            // The offset is 0 because the copy starts at position 0 of the new buffer, whatever
            // offset the codec used.
            frame.bufferInfo.set(0, bufferInfo.size, bufferInfo.presentationTimeUs, bufferInfo.flags);
            frame.buffer = ByteBuffer.allocate(bufferInfo.size);
            if (output != null) {
                // Position and limit bound the copy to the valid bytes: offset 16 with size 4000
                // copies bytes 16 to 4015.
                output.position(bufferInfo.offset);
                output.limit(bufferInfo.offset + bufferInfo.size);
                frame.buffer.put(output);
                frame.buffer.flip();
            }
            frame.timestampUs = bufferInfo.presentationTimeUs;
            // The buffer is released only after the copy, since its contents are no longer valid
            // once it goes back to the codec.
            codec.releaseOutputBuffer(index, false);
            return frame;
        } catch (Exception e) {
            LELogcat.Log(4, "VETestEncoder", e.getMessage() + " dequeueOutput");
            return null;
        }
    }

    /** Stops and releases the codec: 0, or -1 when that fails. */
    public int stopCodec() {
        if (codec == null) {
            return 0;
        }
        // Even when stop fails, release is tried and codec is cleared, so a second call returns 0
        // instead of stopping again.
        try {
            codec.stop();
            codec.release();
            codec = null;
            return 0;
        } catch (Exception e) {
            LELogcat.Log(4, "VETestEncoder", e.getMessage() + " stop");
            try {
                codec.release();
            } catch (Exception releaseError) {
                LELogcat.Log(4, "VETestEncoder", releaseError.getMessage() + " release");
            }
            codec = null;
            return -1;
        }
    }
}
