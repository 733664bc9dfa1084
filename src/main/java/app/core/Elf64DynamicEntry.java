/*
 * Reads one entry of the table at phOffset from a 64-bit ELF file, in the header's byte order.
 */
package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Elf64DynamicEntry extends ElfDynamicEntry {
    public Elf64DynamicEntry(ElfReader2 reader, ElfHeader header, long index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        ByteOrder order;
        if (header.bigEndian) {
            order = ByteOrder.BIG_ENDIAN;
        } else {
            order = ByteOrder.LITTLE_ENDIAN;
        }

        buffer.order(order);
        // Example: phOffset 64, entry size 56 and index 1 give 120. The tag is a 4-byte word at
        // 120; the other fields are 8-byte values at 128, 136 and 160.
        long offset = header.phOffset + index * header.phEntrySize;
        this.tag = reader.readInt(offset, buffer);
        // Each 8-byte field is first loaded into the buffer, then taken out with getLong.
        reader.readBytes(8L + offset, buffer, 8);
        this.value = buffer.getLong();
        reader.readBytes(16L + offset, buffer, 8);
        this.ptr = buffer.getLong();
        reader.readBytes(offset + 40L, buffer, 8);
        this.extra = buffer.getLong();
    }
}
