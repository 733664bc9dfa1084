/*
 * Reads one key and value pair of 8-byte numbers from a table in a 64-bit ELF file.
 */
package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Elf64PairEntry extends ElfEntry {
    public Elf64PairEntry(ElfReader2 reader, ElfHeader header, long tableOffset, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        ByteOrder order;
        if (header.bigEndian) {
            order = ByteOrder.BIG_ENDIAN;
        } else {
            order = ByteOrder.LITTLE_ENDIAN;
        }

        buffer.order(order);
        // Example: a table at 4096 and index 3 give 4144, so the key comes from 4144 and the value
        // from 4152.
        long offset = tableOffset + index * 16;
        reader.readBytes(offset, buffer, 8);
        this.key = buffer.getLong();
        reader.readBytes(offset + 8L, buffer, 8);
        this.value = buffer.getLong();
    }
}
