/*
 * Contract for a closable byte buffer: single-byte and bulk array reads and writes at an index,
 * copying into another buffer, a ByteBuffer view, a size and two ids.
 */
package app.core;

import java.nio.ByteBuffer;

public interface NativeBuffer {

    byte getByte(int i);
    int readBytes(int index, byte[] byteArray, int byteArrayOffset, int byteCount);
    int writeBytes(int index, byte[] byteArray, int byteArrayOffset, int byteCount);
    ByteBuffer getByteBuffer();
    void copyTo(NativeBuffer target, int count);
    void close();

    boolean isClosed();

    int getSize();
    long getUniqueIdNative();
    long getUniqueId();
}
