/*
 * Passes KnownSignature a copy of the first 25 bytes, zero-padded if shorter, while getBytes
 * returns the whole array.
 */
package app.core;

import java.util.Arrays;

public final class SlicedByteArray extends KnownSignature {
    public final byte[] bytes;

    public SlicedByteArray(byte[] bArr) {
        super(Arrays.copyOfRange(bArr, 0, 25));
        this.bytes = bArr;
    }

    @Override
    public final byte[] getBytes() {
        return this.bytes;
    }
}
