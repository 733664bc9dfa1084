package app.core;

public final class BitPacking {
    /**
     * Extracts the type stored in the upper 10 bits (bits 22-31), shifted down without sign.
     *
     * @param command packed value
     * @return the type bits
     */
    public static final int getType(int command) {
        // Unsigned shift keeps the result in 0..1023 even when bit 31 is set.
        return (command & 0xFFC00000) >>> 22;
    }

    /**
     * Combines a 22-bit payload with a type placed at bit 22 and above.
     *
     * @param payload value kept in the low 22 bits
     * @param type    value shifted to bit 22
     * @return the packed value
     */
    public static final int pack(int payload, byte type) {
        // Example: pack(5, (byte) 3) gives 0x00C00005, and getType of that returns 3.
        return ((payload & 0x3FFFFF) + (type << 22));
    }

}
