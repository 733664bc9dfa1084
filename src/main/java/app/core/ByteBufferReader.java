/*
 * Reads typed values out of one ByteBuffer that is treated as a row of 4 MiB chunks. readValue
 * decodes the scalar types straight from the pointer int. For every other type it picks the chunk
 * named by index through getChunk and passes it to readArray. readArray reads strings and arrays
 * at the pointer through the ByteBufferReads and Pointers helpers. Any failure is rethrown
 * unchecked through sneakyThrow.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public final class ByteBufferReader implements ValueReader {
    public static final ByteBufferReaderCompanion Companion = new ByteBufferReaderCompanion();
    public final ByteBuffer buffer;
    /**
     * Number of chunks, rounded up. A 10 MiB limit gives ceil(2.5) = 3, and an empty buffer gives
     * 0, which makes every getChunk call fail.
     */
    public final byte chunkCount;

    public ByteBufferReader(ByteBuffer buffer) {
        this.buffer = buffer;
        // The buffer is split into chunks of at most 4 MiB.
        this.chunkCount = (byte) (int) Math.ceil((double) buffer.limit() / 4194304);
    }

    /**
     * Returns a view over chunk index, which must lie in [0, chunkCount); any other index throws
     * MessageError. Example: with a 10 MiB buffer, index 2 gives offset 8 MiB and size min(2 MiB,
     * 4 MiB) = 2 MiB, so the last chunk can be shorter than the others.
     */
    public ByteBuffer getChunk(byte index) {
        try {
            if (index < 0 || index >= chunkCount) {
                throw new MessageError("");
            }

            // Byte offset of the chunk's first byte, which is index times 4 MiB.
            int offset = index * 4194304;
            if (offset > buffer.limit()) {
                buffer.limit();
                throw new MessageError("");
            }

            // A full chunk holds 4 MiB, and the final one holds only what remains up to the limit.
            int size = Math.min(buffer.limit() - offset, 4194304);
            return ByteBufferReads.slice(buffer, offset, size, false);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Null, Boolean, Int32 and Float carry their value in pointer itself and never touch the
     * buffer. Null returns the ValueType.Null constant, and Boolean is true only when pointer is
     * exactly 1.
     */
    @Override
    public Object readValue(int pointer, byte index, ValueType type) {
        switch (type) {
            case Null:
                return ValueType.Null;
            case Boolean:
                return pointer == 1;
            case Int32:
                return pointer;
            case Float:
                {
                    // Reinterprets the 32 bits of pointer as a float. The int is written and read
                    // back in the same byte order, so the order cancels out and the result matches
                    // Float.intBitsToFloat(pointer).
                    ByteBuffer bytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
                    bytes.putInt(pointer);
                    ((Buffer) bytes).position(0);
                    return bytes.getFloat();
                }
            default:
                // Only the non-scalar types read buffer contents, so only they select a chunk.
                return readArray(getChunk(index), pointer, index, type);
        }
    }

    /**
     * Decodes a string or array type at pointer within the given chunk view, and index is passed
     * on to the helpers. Scalar types are not handled here and fall through to MessageError.
     */
    public final Object readArray(ByteBuffer buffer, int pointer, byte index, ValueType type) {
        try {
            switch (type) {
                case String:
                    return ByteBufferReads.readString$default(buffer, pointer, index, null, 4, null);
                case ArrayOfBooleans:
                    {
                        // Booleans are stored as an int array, and each element maps to true only
                        // when it equals 1.
                        List<Integer> values = ByteBufferReads.readIntArray(buffer, pointer, index);
                        ArrayList<Boolean> booleans = new ArrayList<>(CollectionUtils.sizeOrDefault(values, 10));
                        for (Number value : values) {
                            booleans.add(value.intValue() == 1);
                        }
                        return booleans;
                    }
                case ArrayOfInt32s:
                    return ByteBufferReads.readIntArray(buffer, pointer, index);
                case ArrayOfFloats:
                    {
                        // Pointers.type(pointer) is used as the element count, and
                        // Pointers.pack(pointer, index) as the slice start. The slice spans length
                        // * 4 bytes, four bytes per float.
                        int length = Pointers.type(pointer);
                        FloatBuffer floatBuffer = ByteBufferReads.slice(buffer, Pointers.pack(pointer, index), length * 4, false).asFloatBuffer();
                        float[] floats = new float[length];
                        floatBuffer.get(floats);
                        return ArrayUtils.toList(floats);
                    }
                case ArrayOfStrings:
                    {
                        // The int array holds one offset per string. Each offset is then read as a
                        // string from the same chunk.
                        List<Integer> offsets = ByteBufferReads.readIntArray(buffer, pointer, index);
                        ArrayList<Object> strings = new ArrayList<>(CollectionUtils.sizeOrDefault(offsets, 10));
                        for (Number offset : offsets) {
                            strings.add(ByteBufferReads.readString$default(buffer, offset.intValue(), index, null, 4, null));
                        }
                        return strings;
                    }
                default:
                    {
                        // Any other type, scalars included, is rejected with MessageError.
                        type.toString();
                        throw new MessageError("");
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
