/*
 * Reads one key and value pair of 4-byte words from a table in a 32-bit ELF file.
 */
package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Elf32PairEntry extends ElfEntry {
    public Elf32PairEntry(ElfReader2 reader, ElfHeader header, long tableOffset, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        ByteOrder order;
        if (header.bigEndian) {
            order = ByteOrder.BIG_ENDIAN;
        } else {
            order = ByteOrder.LITTLE_ENDIAN;
        }

        buffer.order(order);
        // Example: a table at 4096 and index 3 give 4120, so the key comes from 4120 and the value
        // from 4124.
        long offset = tableOffset + index * 8;
        this.key = reader.readInt(offset, buffer);
        this.value = reader.readInt(offset + 4L, buffer);
    }
}
