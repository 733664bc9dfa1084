/*
 * Hashes a byte array, or everything left in a stream, with MD5 and writes the 16 digest bytes as
 * hex. md5Stream buffers the whole stream in memory and then hands the bytes to md5Bytes.
 */
package app.core;

import java.security.MessageDigest;

/**
 * MD5 digests as lower-case hex strings.
 */
public final class Md5Hex {
    private Md5Hex() {
    }

    /** The MD5 of the bytes as 32 lower-case hex digits, or null when there are none. */
    public static String md5Bytes(byte[] bytes) {
        // An empty array is still hashed. Only a null array returns null.
        if (bytes == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte gives its high nibble first, then its low one. The mask keeps a
                // negative byte in range: -1 becomes "ff" and 10 becomes "0a".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Lower-case hex MD5 of everything left in the stream, or null when it cannot be read. */
    public static String md5Stream(java.io.InputStream in) {
        // The stream is read to its end but never closed, so the caller still owns it. A null
        // stream throws NullPointerException, because only IOException is caught.
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return md5Bytes(out.toByteArray());
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
