package app.core;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ApkSignatureUtils {
    /**
     * Returns the signing block that sits just before the central directory, starting at its
     * leading size field, together with its file offset.
     */
    public static ValuePair<ByteBuffer, Long> findCentralDirectory(FileChannel fileChannel) throws ZipFormatException, IOException {
        long size = fileChannel.size();
        // 22 bytes is the size of an end-of-central-directory record with an empty comment.
        if (size < 22) {
            throw new IOException("");
        }
        long maxEocdOffset = size - 22;
        // Scans backwards at most 65535 bytes, the largest ZIP comment length.
        long min = Math.min(maxEocdOffset, 65535);
        int i = 0;
        while (true) {
            long j2 = (long) i;
            if (j2 > min) {
                throw new IOException("");
            }
            long j3 = maxEocdOffset - j2;
            ByteBuffer allocate = ByteBuffer.allocate(4);
            fileChannel.position(j3);
            fileChannel.read(allocate);
            ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
            allocate.order(byteOrder);
            // End of central directory record signature
            if (allocate.getInt(0) == 101010256) {
                ByteBuffer allocate2 = ByteBuffer.allocate(2);
                fileChannel.position(j3 + 20);
                fileChannel.read(allocate2);
                allocate2.order(byteOrder);
                short commentLength = allocate2.getShort(0);
                // A match counts only if the comment length equals the distance from the end of
                // the file. This rejects signature bytes that appear inside a comment.
                if (commentLength == i) {
                    // Offset of the central directory
                    ByteBuffer allocate3 = ByteBuffer.allocate(4);
                    allocate3.order(byteOrder);
                    // The central directory offset field is 16 bytes into the record, which is 6
                    // bytes before the comment.
                    fileChannel.position(fileChannel.size() - commentLength - 6);
                    fileChannel.read(allocate3);
                    long j5 = (long) allocate3.getInt(0);
                    // Anything below 32 cannot fit the 24-byte footer plus the 8-byte leading
                    // size.
                    if (j5 < 32) {
                        throw new ZipFormatException();
                    }
                    // Signing block footer: size and "APK Sig Block 42" magic
                    fileChannel.position(j5 - 24);
                    ByteBuffer allocate4 = ByteBuffer.allocate(24);
                    fileChannel.read(allocate4);
                    allocate4.order(byteOrder);
                    if (allocate4.getLong(8) != 2334950737559900225L || allocate4.getLong(16) != 3617552046287187010L) {
                        throw new ZipFormatException();
                    }
                    long j6 = allocate4.getLong(0);
                    // The size field must cover at least the footer and must stay small enough to
                    // allocate as one buffer.
                    if (j6 < ((long) allocate4.capacity()) || j6 > 2147483639L) {
                        throw new ZipFormatException();
                    }
                    // Adds 8 for the leading size field. Example: a size of 4096 reads 4104 bytes,
                    // starting 4104 bytes before the central directory.
                    int i2 = (int) (j6 + 8);
                    long j7 = j5 - ((long) i2);
                    if (j7 < 0) {
                        throw new ZipFormatException();
                    }
                    fileChannel.position(j7);
                    ByteBuffer allocate5 = ByteBuffer.allocate(i2);
                    fileChannel.read(allocate5);
                    allocate5.order(byteOrder);
                    // The leading and trailing size fields must agree.
                    if (allocate5.getLong(0) != j6) {
                        throw new ZipFormatException();
                    }
                    return new ValuePair<>(allocate5, Long.valueOf(j7));
                }
            }
            i++;
        }
    }

    /**
     * Splits a block returned by findCentralDirectory into ID-to-value entries. The buffer must be
     * little-endian and hold the whole block.
     */
    public static Map<Integer, ByteBuffer> parseIdValueBlocks(ByteBuffer byteBuffer) throws ZipFormatException {
        if (byteBuffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("");
        }
        // The pairs lie between the 8-byte leading size and the 24-byte footer.
        int capacity = byteBuffer.capacity() - 24;
        if (capacity < 8) {
            throw new IllegalArgumentException("");
        }
        byteBuffer.capacity();
        if (capacity > byteBuffer.capacity()) {
            throw new IllegalArgumentException("");
        }
        int limit = byteBuffer.limit();
        int position = byteBuffer.position();
        ByteBuffer slice;
        // The caller's position and limit are restored in finally, even if slicing fails.
        try {
            ((Buffer) byteBuffer).position(0);
            ((Buffer) byteBuffer).limit(capacity);
            ((Buffer) byteBuffer).position(8);
            slice = byteBuffer.slice();
            slice.order(byteBuffer.order());
        } finally {
            ((Buffer) byteBuffer).position(0);
            ((Buffer) byteBuffer).limit(limit);
            ((Buffer) byteBuffer).position(position);
        }
        // Keeps the file order of pairs. A repeated ID keeps its first position but takes the last
        // value.
        HashMap<Integer, ByteBuffer> hashMap = new LinkedHashMap<>();
        while (slice.hasRemaining()) {
            if (slice.remaining() < 8) {
                throw new ZipFormatException();
            }
            long j = slice.getLong();
            // Each pair length must cover at least the 4-byte ID.
            if (j < 4 || j > 2147483647L) {
                throw new ZipFormatException();
            }
            int i = (int) j;
            // The next pair starts exactly length bytes after the length field.
            int position2 = slice.position() + i;
            if (i > slice.remaining()) {
                slice.remaining();
                throw new ZipFormatException();
            }
            Integer valueOf = Integer.valueOf(slice.getInt());
            int i3 = i - 4;
            if (i3 < 0) {
                throw new IllegalArgumentException("");
            }
            int limit2 = slice.limit();
            int position3 = slice.position();
            int i4 = i3 + position3;
            if (i4 < position3 || i4 > limit2) {
                throw new BufferUnderflowException();
            }
            ((Buffer) slice).limit(i4);
            ByteBuffer slice2;
            try {
                // The value slice shares content with the input buffer.
                slice2 = slice.slice();
                slice2.order(slice.order());
                ((Buffer) slice).position(i4);
            } finally {
                ((Buffer) slice).limit(limit2);
            }
            hashMap.put(valueOf, slice2);
            ((Buffer) slice).position(position2);
        }
        return hashMap;
    }
}
