/*
 * A closeable, sized block of bytes that can be read by index, in bulk, as a ByteBuffer, or
 * through its address.
 */
package app.core;

import java.io.Closeable;
import java.nio.ByteBuffer;

public interface BufferChunk extends Closeable
{

    boolean isClosed();
    void close();
    int size();
    int readBytes(int offset, byte[] destination, int index, int count);
    ByteBuffer getByteBuffer();
    byte getByte(int index);
    long getAddress();
}
