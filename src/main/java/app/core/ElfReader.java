/*
 * Reads the names of the shared libraries that an ELF file lists as needed, using only positional
 * reads through a RandomAccessChannel and one reusable 8-byte buffer. readDependencies checks the
 * header and finds the dynamic segment through the program headers. It then scans the dynamic
 * entries twice: first to count needed entries and find the string table address, then to read the
 * names. Between the two passes it converts that address to a file offset through the loadable
 * segment that contains it. The readFully, readInt and readShort helpers share the caller's buffer
 * and its byte order, so each read overwrites the previous value, and a short read or a missing
 * structure ends in ElfFormatException.
 */
package app.core;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ElfReader {
    /**
     * Compared with the first four bytes read as little-endian, before the file's own byte order
     * is known.
     */
    private static final long ELFMAGIC = 1179403647L;

    private static final long DT_NEEDED = 1L;

    private static final long DT_STRTAB = 5L;

    private static final long DT_NULL = 0L;

    private static final long PT_LOAD = 1L;

    private static final long PT_DYNAMIC = 2L;

    /**
     * A program header count equal to this value means the real count has to be taken from the
     * first section header.
     */
    private static final long PN_XNUM = 65535L;

    /**
     * Fills the first length bytes of the buffer from the given file position, then rewinds it so
     * the caller decodes from index 0; length must not exceed the buffer's capacity, which is 8
     * for every caller here.
     */
    public static void readFully(RandomAccessChannel randomAccessChannel, ByteBuffer byteBuffer, int length, long position)
            throws IOException {
        ((Buffer) byteBuffer).position(0);
        ((Buffer) byteBuffer).limit(length);

        // readAt may deliver fewer bytes than asked, so the loop advances the file position by
        // each partial count until the buffer is full; -1 means end of file.
        while (byteBuffer.remaining() > 0) {
            int read = randomAccessChannel.readAt(position, byteBuffer);
            if (read == -1) {
                break;
            }

            position += (long) read;
        }

        // Bytes still missing mean the file ended early, e.g. asking for 4 bytes at a position 2
        // bytes before the end.
        if (byteBuffer.remaining() > 0) {
            throw new ElfFormatException();
        }
        ((Buffer) byteBuffer).position(0);
    }

    public static long readInt(RandomAccessChannel randomAccessChannel, ByteBuffer byteBuffer, long position)
            throws IOException {
        readFully(randomAccessChannel, byteBuffer, 4, position);
        // Masking widens the signed int to an unsigned 32-bit value, so all-ones bits become
        // 4294967295 rather than -1.
        return byteBuffer.getInt() & 0xffffffffL;
    }

    public static int readShort(RandomAccessChannel randomAccessChannel, ByteBuffer byteBuffer, long position)
            throws IOException {
        readFully(randomAccessChannel, byteBuffer, 2, position);
        // The mask keeps the 16-bit field unsigned, so 0xFFFF compares equal to PN_XNUM instead of
        // becoming -1.
        return byteBuffer.getShort() & 0xffff;
    }

    public static String[] readDependencies(RandomAccessChannel randomAccessChannel) throws IOException {
        // All multibyte reads below follow this buffer's order, which switches to big endian only
        // if the header says so.
        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        if (readInt(randomAccessChannel, byteBuffer, 0L) != ELFMAGIC) {
            throw new ElfFormatException();
        }

        // EI_CLASS: 1 means a 32-bit file
        readFully(randomAccessChannel, byteBuffer, 1, 4L);
        boolean is32Bit;
        if ((short) (byteBuffer.get() & 0xff) == 1) {
            is32Bit = true;
        } else {
            is32Bit = false;
        }

        // EI_DATA: 2 means big endian
        readFully(randomAccessChannel, byteBuffer, 1, 5L);
        if ((short) (byteBuffer.get() & 0xff) == 2) {
            byteBuffer.order(ByteOrder.BIG_ENDIAN);
        }

        // Header offsets depend on the class: a 32-bit file has e_phoff at 28, e_phnum at 44 and
        // e_phentsize at 42; a 64-bit file has an 8-byte e_phoff at 32, e_phnum at 56 and
        // e_phentsize at 54.
        long phOffset;
        long phCount;
        long phEntrySizeOffset;
        if (is32Bit) {
            phOffset = readInt(randomAccessChannel, byteBuffer, 28L);
            if (is32Bit) {
                phCount = readShort(randomAccessChannel, byteBuffer, 44L);
                phEntrySizeOffset = 42L;
            } else {
                phCount = readShort(randomAccessChannel, byteBuffer, 56L);
                phEntrySizeOffset = 54L;
            }
        } else {
            readFully(randomAccessChannel, byteBuffer, 8, 32L);
            phOffset = byteBuffer.getLong();
            phCount = readShort(randomAccessChannel, byteBuffer, 56L);
            phEntrySizeOffset = 54L;
        }

        int phEntrySize = readShort(randomAccessChannel, byteBuffer, phEntrySizeOffset);
        if (phCount == PN_XNUM) {
            // the real count is stored in sh_info of the first section header
            if (is32Bit) {
                // A 32-bit file has e_shoff at 32 and sh_info 28 bytes into a section header; a
                // 64-bit file has e_shoff at 40 and sh_info at 44.
                phCount = readInt(
                        randomAccessChannel,
                        byteBuffer,
                        readInt(randomAccessChannel, byteBuffer, 32L) + 28L
                );
            } else {
                readFully(randomAccessChannel, byteBuffer, 8, 40L);
                long shOffset = byteBuffer.getLong();
                phCount = readInt(randomAccessChannel, byteBuffer, shOffset + 44L);
            }
        }

        // find the file offset of the dynamic section
        long dynamicOffset = 0L;
        // Entries are stepped by the size the header declares, and p_type is a 4-byte field at the
        // start of an entry in both classes.
        long phEntry = phOffset;
        for (long index = 0L; index < phCount; index++) {
            long type;
            if (is32Bit) {
                type = readInt(randomAccessChannel, byteBuffer, phEntry + 0L);
            } else {
                type = readInt(randomAccessChannel, byteBuffer, phEntry + 0L);
            }

            if (type == PT_DYNAMIC) {
                if (is32Bit) {
                    // p_offset is 4 bytes at offset 4 in a 32-bit entry and an 8-byte field at
                    // offset 8 in a 64-bit one.
                    dynamicOffset = readInt(randomAccessChannel, byteBuffer, phEntry + 4L);
                } else {
                    readFully(randomAccessChannel, byteBuffer, 8, phEntry + 8L);
                    dynamicOffset = byteBuffer.getLong();
                }
                break;
            }

            phEntry += (long) phEntrySize;
        }

        // A file with no dynamic segment, or one whose dynamic segment starts at file offset 0, is
        // rejected.
        if (dynamicOffset == 0L) {
            throw new ElfFormatException();
        }

        // count DT_NEEDED entries and find the string table address
        long dynamicEntry = dynamicOffset;
        long strtabAddress = 0L;
        int neededCount = 0;
        long tag;
        // Each entry is a tag followed by a value, 8 bytes in all for 32-bit and 16 for 64-bit;
        // the do-while also reads the DT_NULL entry and stops after it.
        do {
            long tagOffset = dynamicEntry + 0L;
            if (is32Bit) {
                tag = readInt(randomAccessChannel, byteBuffer, tagOffset);
            } else {
                readFully(randomAccessChannel, byteBuffer, 8, tagOffset);
                tag = byteBuffer.getLong();
            }

            if (tag == DT_NEEDED) {
                // The counter is checked before the increment because it later sizes the result
                // array.
                if (neededCount == Integer.MAX_VALUE) {
                    throw new ElfFormatException();
                }

                neededCount++;
            } else if (tag == DT_STRTAB) {
                if (is32Bit) {
                    strtabAddress = readInt(randomAccessChannel, byteBuffer, dynamicEntry + 4L);
                } else {
                    readFully(randomAccessChannel, byteBuffer, 8, dynamicEntry + 8L);
                    strtabAddress = byteBuffer.getLong();
                }
            }

            dynamicEntry += is32Bit ? 8L : 16L;
        } while (tag != DT_NULL);

        if (strtabAddress == 0L) {
            throw new ElfFormatException();
        }

        // map the string table address to a file offset through the loadable segment holding it
        long strtabOffset = 0L;
        // phOffset serves as the cursor here, so after this loop it no longer points at the first
        // program header.
        for (int index = 0; index < phCount; index++) {
            long type;
            if (is32Bit) {
                type = readInt(randomAccessChannel, byteBuffer, phOffset + 0L);
            } else {
                type = readInt(randomAccessChannel, byteBuffer, phOffset + 0L);
            }

            if (type == PT_LOAD) {
                long virtualAddress;
                long memorySize;
                if (is32Bit) {
                    // A 32-bit entry has p_vaddr at 8 and p_memsz at 20; a 64-bit entry has 8-byte
                    // fields at 16 and 40.
                    virtualAddress = readInt(randomAccessChannel, byteBuffer, phOffset + 8L);
                    memorySize = readInt(randomAccessChannel, byteBuffer, phOffset + 20L);
                } else {
                    readFully(randomAccessChannel, byteBuffer, 8, phOffset + 16L);
                    virtualAddress = byteBuffer.getLong();
                    readFully(randomAccessChannel, byteBuffer, 8, phOffset + 40L);
                    memorySize = byteBuffer.getLong();
                }

                // The address must lie in [p_vaddr, p_vaddr + p_memsz). Example: p_vaddr 0x1000,
                // p_memsz 0x2000 and p_offset 0x800 with a string table address of 0x1500 give a
                // file offset of 0x800 + 0x500 = 0xD00.
                if (virtualAddress <= strtabAddress && strtabAddress < memorySize + virtualAddress) {
                    long segmentOffset;
                    if (is32Bit) {
                        segmentOffset = readInt(randomAccessChannel, byteBuffer, phOffset + 4L);
                    } else {
                        readFully(randomAccessChannel, byteBuffer, 8, phOffset + 8L);
                        segmentOffset = byteBuffer.getLong();
                    }

                    strtabOffset = segmentOffset + (strtabAddress - virtualAddress);
                    break;
                }
            }

            phOffset += (long) phEntrySize;
        }

        // 0 means that no loadable segment covered the address.
        if (strtabOffset == 0L) {
            throw new ElfFormatException();
        }

        // read the names of all DT_NEEDED entries
        String[] dependencies = new String[neededCount];
        int found = 0;
        // The second pass visits the same entries and reads each needed entry's value as an offset
        // into the string table.
        dynamicEntry = dynamicOffset;
        do {
            long tagOffset = dynamicEntry + 0L;
            if (is32Bit) {
                tag = readInt(randomAccessChannel, byteBuffer, tagOffset);
            } else {
                readFully(randomAccessChannel, byteBuffer, 8, tagOffset);
                tag = byteBuffer.getLong();
            }

            if (tag == DT_NEEDED) {
                long nameOffset;
                if (is32Bit) {
                    nameOffset = readInt(randomAccessChannel, byteBuffer, dynamicEntry + 4L);
                } else {
                    readFully(randomAccessChannel, byteBuffer, 8, dynamicEntry + 8L);
                    nameOffset = byteBuffer.getLong();
                }

                long position = nameOffset + strtabOffset;
                StringBuilder builder = new StringBuilder();

                // Reads one byte per call until a zero terminator and appends each byte as a char
                // from 0 to 255, so names decode as Latin-1 rather than UTF-8.
                while (true) {
                    long next = position + 1L;
                    readFully(randomAccessChannel, byteBuffer, 1, position);
                    short character = (short) (byteBuffer.get() & 0xff);
                    if (character == 0) {
                        break;
                    }

                    builder.append((char) character);
                    position = next;
                }

                dependencies[found] = builder.toString();
                if (found == Integer.MAX_VALUE) {
                    throw new ElfFormatException();
                }

                found++;
            }

            dynamicEntry += is32Bit ? 8L : 16L;
        } while (tag != DT_NULL);

        // Both passes must see the same number of needed entries.
        if (found != neededCount) {
            throw new ElfFormatException();
        }

        return dependencies;
    }
}
