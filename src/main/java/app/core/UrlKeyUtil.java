/*
 * Converts byte arrays to and from lowercase hex text, two digits per byte.
 */
package app.core;

/**
 * Hex text form of byte arrays (two lowercase digits per byte).
 */
public final class UrlKeyUtil {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String bytesToString(byte[] bytes, int length) {
        char[] out = new char[length * 2];
        for (int i = 0; i < length; i++) {
            // Masking after the shift keeps negative bytes in 0..15, so byte -1 becomes "ff".
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }

    public static byte[] stringToBytes(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // An odd last character is dropped, and a non-hex pair throws NumberFormatException.
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }
}
