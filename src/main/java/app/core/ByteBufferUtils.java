/*
 * Reads typed regions from a ByteBuffer. slice carves out a bounded view at an optional absolute
 * offset and then advances or restores the source position. The int-list and string readers build
 * on slice, taking the offset from BitPacking.pack and the count from BitPacking.getType. Errors,
 * including the checked MessageError, leave unchanged through rethrow.
 */
package app.core;

import kotlin.collections.ArraysKt;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.charset.Charset;
import java.util.List;

import kotlin.text.Charsets;

public final class ByteBufferUtils {

    public static final List<Integer> readIntArray(ByteBuffer receiver, int length, byte type) {
        int count = BitPacking.getType(length);
        // Consumes count * 4 bytes, read as ints in the source's byte order; a count of 3 takes 12
        // bytes.
        IntBuffer ints = slice(receiver, BitPacking.pack(length, type), count * 4, false).asIntBuffer();
        int[] out = new int[count];
        ints.get(out);
        return ArraysKt.asList(out);
    }

    public static final String decodeString(ByteBuffer receiver, Integer offset, int length, Charset charset) {
        return charset.decode(slice(receiver, offset, length, false)).toString();
    }

    public static final ByteBuffer slice(ByteBuffer receiver, Integer offset, int size, boolean retainPosition) {
        // MessageError is checked; it is rethrown here without being declared
        try {
            int startPosition = receiver.position();
            if (offset != null) {
                int target = offset;
                if (target > receiver.limit()) {
                    throw new MessageError("");
                }
                receiver.position(target);
            }
            if (size > receiver.remaining()) {
                throw new MessageError("");
            }
            ByteBuffer out = receiver.slice();
            out.limit(size);
            // slice() does not carry the source's byte order over, so without this a little-endian
            // source would be read big-endian.
            out.order(receiver.order());
            if (retainPosition) {
                receiver.position(startPosition);
            } else {
                // Leaves the source just past the slice, e.g. offset 8 and size 4 end at 12.
                receiver.position(receiver.position() + size);
            }
            return out;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static String readString$default(ByteBuffer receiver, int length, byte type, Charset encoding, int mask, Object marker) {
        // Bit value 4 in mask selects UTF-8 and ignores encoding; mask 0 uses encoding.
        Charset charset = (mask & 4) != 0 ? Charsets.UTF_8 : encoding;
        return decodeString(receiver, BitPacking.pack(length, type), BitPacking.getType(length), charset);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
