/*
 * Byte array paired with a logical length that may differ from the array's size.
 */
package app.core;

import java.util.Arrays;

public final class ByteChunk {
    public final byte[] bytes;
    public final int length;

    public ByteChunk(byte[] data) {
        this.bytes = data;
        this.length = data.length;
    }

    public ByteChunk(byte[] data, int size) {
        this.bytes = data;
        this.length = size;
    }

    public final boolean isEmpty() {
        byte[] data = this.bytes;
        return data == null || this.length == 0;
    }

    /**
     * Returns the array itself when the lengths match, otherwise a copy of length bytes,
     * zero-padded if length is larger.
     */
    public final byte[] toByteArray() {
        byte[] data = this.bytes;
        int size = data.length;
        int count = this.length;
        if (size == count) {
            return data;
        }
        return Arrays.copyOf(data, count);
    }
}
