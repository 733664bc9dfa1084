/*
 * Byte channel that can also read from an absolute position into a buffer.
 */
package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;

public interface RandomAccessChannel extends ByteChannel {
    int readAt(long index, ByteBuffer buffer) throws IOException;
}
