/*
 * A pull interface: the decoder hands in its own buffer and gets a size and timestamp pair back
 * for each sample.
 */
package X;

import java.nio.ByteBuffer;

import kotlin.Pair;

/**
 * A sample source the lite editor's MediaCodecDecoder reads from: each read fills the buffer with
 * the next sample and answers (size in bytes or a negative error: -204 end of stream, -212
 * demuxer failure; pts in microseconds).
 */
public interface Demuxer {
    Pair<Integer, Long> readSample(ByteBuffer buffer);
}
