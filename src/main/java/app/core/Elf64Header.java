/*
 * Parses the 64-bit ELF header fields that locate the program and section header tables. It then
 * builds 64-bit entry readers that share this header's reader and byte order.
 */
package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Elf64Header extends ElfHeader {
    public final ElfReader2 reader;

    public Elf64Header(boolean bigEndian, ElfReader2 reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;
        // The 8-byte buffer serves both the 8-byte offsets and the 2-byte fields.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        ByteOrder order;
        if (bigEndian) {
            order = ByteOrder.BIG_ENDIAN;
        } else {
            order = ByteOrder.LITTLE_ENDIAN;
        }

        buffer.order(order);
        // The values read at 16, 60 and 62 are not stored.
        reader.readShort(16L, buffer);
        // Table offsets are 8-byte values at 32 and 40; entry size, count and section entry size
        // are 2-byte fields at 54, 56 and 58.
        reader.readBytes(32L, buffer, 8);
        this.phOffset = buffer.getLong();
        reader.readBytes(40L, buffer, 8);
        this.shOffset = buffer.getLong();
        this.phEntrySize = reader.readShort(54L, buffer);
        this.phCount = reader.readShort(56L, buffer);
        this.shEntrySize = reader.readShort(58L, buffer);
        reader.readShort(60L, buffer);
        reader.readShort(62L, buffer);
    }

    /**
     * Pair entries in this layout are 16 bytes each.
     */
    @Override
    public final ElfEntry getEntry(int index, long tableOffset) throws IOException {
        return new Elf64PairEntry(this.reader, this, tableOffset, index);
    }

    @Override
    public final ElfDynamicEntry getDynamicEntry(long index) throws IOException {
        return new Elf64DynamicEntry(this.reader, this, index);
    }

    @Override
    public final ElfStringOffset getHashOffset() throws IOException {
        return new Elf64StringOffset(this.reader, this);
    }
}
