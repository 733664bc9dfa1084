/*
 * Reads one entry of the table at phOffset from a 32-bit ELF file, in the header's byte order.
 */
package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Elf32DynamicEntry extends ElfDynamicEntry {
    public Elf32DynamicEntry(ElfReader2 reader, ElfHeader header, long index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        ByteOrder order;
        if (header.bigEndian) {
            order = ByteOrder.BIG_ENDIAN;
        } else {
            order = ByteOrder.LITTLE_ENDIAN;
        }

        buffer.order(order);
        // Example: phOffset 52, entry size 32 and index 2 give 116, so the fields come from 116,
        // 120, 124 and 136.
        long offset = header.phOffset + index * header.phEntrySize;
        this.tag = reader.readInt(offset, buffer);
        this.value = reader.readInt(4L + offset, buffer);
        this.ptr = reader.readInt(8L + offset, buffer);
        this.extra = reader.readInt(offset + 20L, buffer);
    }
}
