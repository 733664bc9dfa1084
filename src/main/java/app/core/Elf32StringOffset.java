/*
 * Reads the 4-byte word 28 bytes into the first section header of a 32-bit ELF file and keeps it
 * as offset.
 */
package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Elf32StringOffset extends ElfStringOffset {
    public Elf32StringOffset(ElfReader2 reader, ElfHeader header) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        ByteOrder order;
        if (header.bigEndian) {
            order = ByteOrder.BIG_ENDIAN;
        } else {
            order = ByteOrder.LITTLE_ENDIAN;
        }

        buffer.order(order);
        // The zero index fixes the read to section header 0; e.g. shOffset 1000 reads at 1028.
        this.offset = reader.readInt(header.shOffset + 0 * header.shEntrySize + 28L, buffer);
    }
}
