/*
 * Pairs an Encoding with a byte array, both required to be non-null. Equality and hashing follow
 * the byte contents rather than the array identity, so two payloads built from different arrays
 * with the same bytes match.
 */
package app.core;

import java.util.Arrays;

public final class EncodedPayload {

    public final Encoding encoding;
    public final byte[] bytes;

    /**
     * Both arguments are checked before any field is set, so a half-built payload can never exist.
     */
    public EncodedPayload(Encoding encoding, byte[] bytes) {
        if (encoding == null) {
            throw new NullPointerException("");
        } else if (bytes == null) {
            throw new NullPointerException("");
        } else {
            this.encoding = encoding;
            this.bytes = bytes;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        else if (!(obj instanceof EncodedPayload))
            return false;
        EncodedPayload encodedpayload = (EncodedPayload) obj;
        if (!encoding.equals(encodedpayload.encoding))
            return false;
        else
            return Arrays.equals(bytes, encodedpayload.bytes);
    }

    /**
     * Mixes the encoding hash first, then XORs in the content hash from Arrays.hashCode, which
     * keeps it consistent with equals.
     */
    @Override
    public final int hashCode() {
        int i = encoding.hashCode();
        int j = Arrays.hashCode(bytes);
        return (i ^ 0xf4243) * 1000003 ^ j;
    }

    /**
     * The bytes are shown as a placeholder, so logging a payload never dumps its contents.
     */
    @Override
    public final String toString() {
        return (new StringBuilder())
                .append("EncodedPayload{encoding=")
                .append(encoding)
                .append(", bytes=[...]}")
                .toString();
    }
}
