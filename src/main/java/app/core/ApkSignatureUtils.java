/*
 * Finds and splits the APK signing block, which sits just before a ZIP file's central directory.
 * findCentralDirectory scans backward for the end-of-central-directory record and follows its
 * directory offset. It then checks the 24-byte footer and returns the whole block with its file
 * offset. parseIdValueBlocks takes such a block, in little-endian order, and splits the bytes
 * between its leading size and its footer into an ordered map from 4-byte id to value. Structural
 * problems raise ZipFormatException, while read failures and a missing record raise IOException.
 */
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
    public static ValuePair<ByteBuffer, Long> findCentralDirectory(FileChannel fileChannel) throws ZipFormatException, IOException {
        long size = fileChannel.size();
        // A file shorter than the 22-byte minimum record cannot hold one.
        if (size < 22) {
            throw new IOException("");
        }
        long maxEocdOffset = size - 22;
        // distance is the assumed comment length, and the backward scan stops after 65535 bytes or
        // at offset 0, whichever comes first.
        long maxDistance = Math.min(maxEocdOffset, 65535);
        int distance = 0;
        while (true) {
            long longDistance = (long) distance;
            if (longDistance > maxDistance) {
                throw new IOException("");
            }
            long eocdOffset = maxEocdOffset - longDistance;
            ByteBuffer signatureBuffer = ByteBuffer.allocate(4);
            // Each read moves the channel's position, and the method leaves it wherever the last
            // read ended.
            fileChannel.position(eocdOffset);
            fileChannel.read(signatureBuffer);
            ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
            signatureBuffer.order(byteOrder);
            // End of central directory record signature
            if (signatureBuffer.getInt(0) == 101010256) {
                ByteBuffer commentLengthBuffer = ByteBuffer.allocate(2);
                fileChannel.position(eocdOffset + 20);
                fileChannel.read(commentLengthBuffer);
                commentLengthBuffer.order(byteOrder);
                short commentLength = commentLengthBuffer.getShort(0);
                // A signature match counts only when the stored comment length equals the distance
                // from the end, which skips signature bytes inside a comment. Example: a 1000-byte
                // file with no comment matches at offset 978 with length 0.
                if (commentLength == distance) {
                    // Offset of the central directory
                    ByteBuffer directoryOffsetBuffer = ByteBuffer.allocate(4);
                    directoryOffsetBuffer.order(byteOrder);
                    // size - commentLength - 6 equals eocdOffset + 16, which is 994 in the example
                    // above.
                    fileChannel.position(fileChannel.size() - commentLength - 6);
                    fileChannel.read(directoryOffsetBuffer);
                    long directoryOffset = (long) directoryOffsetBuffer.getInt(0);
                    // An offset below 32 leaves no room for the 24-byte footer plus the 8-byte
                    // leading size.
                    if (directoryOffset < 32) {
                        throw new ZipFormatException();
                    }
                    // Signing block footer: size and "APK Sig Block 42" magic
                    fileChannel.position(directoryOffset - 24);
                    ByteBuffer footer = ByteBuffer.allocate(24);
                    fileChannel.read(footer);
                    footer.order(byteOrder);
                    if (footer.getLong(8) != 2334950737559900225L || footer.getLong(16) != 3617552046287187010L) {
                        throw new ZipFormatException();
                    }
                    long blockSize = footer.getLong(0);
                    // The lower bound covers the footer. The upper bound of 2147483639 keeps
                    // blockSize + 8 within int range, reaching exactly 2147483647 at most.
                    if (blockSize < ((long) footer.capacity()) || blockSize > 2147483639L) {
                        throw new ZipFormatException();
                    }
                    // blockSize leaves out the block's own leading 8-byte field. Example: a
                    // directory at 5000 with blockSize 4000 reads 4008 bytes starting at offset
                    // 992.
                    int totalSize = (int) (blockSize + 8);
                    long blockOffset = directoryOffset - ((long) totalSize);
                    if (blockOffset < 0) {
                        throw new ZipFormatException();
                    }
                    fileChannel.position(blockOffset);
                    ByteBuffer block = ByteBuffer.allocate(totalSize);
                    fileChannel.read(block);
                    block.order(byteOrder);
                    // The leading size copy must equal the footer's copy, or the data is rejected.
                    if (block.getLong(0) != blockSize) {
                        throw new ZipFormatException();
                    }
                    return new ValuePair<>(block, Long.valueOf(blockOffset));
                }
            }
            distance++;
        }
    }

    /**
     * Expects the buffer that findCentralDirectory returns, in little-endian order, and reads it
     * by absolute offsets from 0 whatever its current position.
     */
    public static Map<Integer, ByteBuffer> parseIdValueBlocks(ByteBuffer byteBuffer) throws ZipFormatException {
        if (byteBuffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("");
        }
        // Pairs lie between the 8-byte leading size and the 24-byte footer, so a pairsEnd below 8
        // means the block cannot hold that layout.
        int pairsEnd = byteBuffer.capacity() - 24;
        if (pairsEnd < 8) {
            throw new IllegalArgumentException("");
        }
        byteBuffer.capacity();
        if (pairsEnd > byteBuffer.capacity()) {
            throw new IllegalArgumentException("");
        }
        // The caller's position and limit are restored in the finally block, so the input buffer
        // looks untouched afterwards.
        int limit = byteBuffer.limit();
        int position = byteBuffer.position();
        ByteBuffer slice;
        try {
            ((Buffer) byteBuffer).position(0);
            ((Buffer) byteBuffer).limit(pairsEnd);
            ((Buffer) byteBuffer).position(8);
            slice = byteBuffer.slice();
            slice.order(byteBuffer.order());
        } finally {
            ((Buffer) byteBuffer).position(0);
            ((Buffer) byteBuffer).limit(limit);
            ((Buffer) byteBuffer).position(position);
        }
        // LinkedHashMap keeps the pairs in file order. A repeated id replaces the earlier value
        // but keeps its first place.
        HashMap<Integer, ByteBuffer> entries = new LinkedHashMap<>();
        while (slice.hasRemaining()) {
            if (slice.remaining() < 8) {
                throw new ZipFormatException();
            }
            long pairLength = slice.getLong();
            // Each pair needs at least 4 bytes for its id, and a length beyond int range is
            // rejected before the cast.
            if (pairLength < 4 || pairLength > 2147483647L) {
                throw new ZipFormatException();
            }
            int length = (int) pairLength;
            // Example: after the length field the position is 8, so a length of 12 gives a 4-byte
            // id and an 8-byte value, and parsing resumes at 20.
            int nextPosition = slice.position() + length;
            if (length > slice.remaining()) {
                slice.remaining();
                throw new ZipFormatException();
            }
            Integer id = Integer.valueOf(slice.getInt());
            int valueLength = length - 4;
            if (valueLength < 0) {
                throw new IllegalArgumentException("");
            }
            int sliceLimit = slice.limit();
            int valueStart = slice.position();
            int valueEnd = valueLength + valueStart;
            if (valueEnd < valueStart || valueEnd > sliceLimit) {
                throw new BufferUnderflowException();
            }
            ((Buffer) slice).limit(valueEnd);
            ByteBuffer value;
            try {
                // The value is a view that shares its bytes with the block and is limited to this
                // pair's value.
                value = slice.slice();
                value.order(slice.order());
                ((Buffer) slice).position(valueEnd);
            } finally {
                ((Buffer) slice).limit(sliceLimit);
            }
            entries.put(id, value);
            ((Buffer) slice).position(nextPosition);
        }
        return entries;
    }
}
