/*
 * Parses the 32-bit ELF header fields that locate the program and section header tables. It then
 * builds 32-bit entry readers that share this header's reader and byte order.
 */
package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Elf32Header extends ElfHeader {
    public final ElfReader2 reader;

    public Elf32Header(boolean bigEndian, ElfReader2 reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;
        // One 4-byte buffer is reused for every read; its order follows the endianness flag.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        ByteOrder order;
        if (bigEndian) {
            order = ByteOrder.BIG_ENDIAN;
        } else {
            order = ByteOrder.LITTLE_ENDIAN;
        }

        buffer.order(order);
        // The values read at 16, 48 and 50 are not stored.
        reader.readShort(16L, buffer);
        // Table offsets are 4-byte words at 28 and 32; entry size, count and section entry size
        // are 2-byte fields at 42, 44 and 46.
        this.phOffset = reader.readInt(28L, buffer);
        this.shOffset = reader.readInt(32L, buffer);
        this.phEntrySize = reader.readShort(42L, buffer);
        this.phCount = reader.readShort(44L, buffer);
        this.shEntrySize = reader.readShort(46L, buffer);
        reader.readShort(48L, buffer);
        reader.readShort(50L, buffer);
    }

    /**
     * Pair entries are 8 bytes each, read from the given table offset.
     */
    @Override
    public final ElfEntry getEntry(int index, long tableOffset) throws IOException {
        return new Elf32PairEntry(this.reader, this, tableOffset, index);
    }

    @Override
    public final ElfDynamicEntry getDynamicEntry(long index) throws IOException {
        return new Elf32DynamicEntry(this.reader, this, index);
    }

    @Override
    public final ElfStringOffset getHashOffset() throws IOException {
        return new Elf32StringOffset(this.reader, this);
    }
}
