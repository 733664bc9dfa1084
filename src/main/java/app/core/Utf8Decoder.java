/*
 * Decodes one UTF-8 sequence of two, three or four signed Java bytes into UTF-16 chars written at
 * position; a four-byte sequence fills two chars. A bad continuation byte or a disallowed
 * lead/second byte combination throws IllegalArgumentException before anything is written.
 */
package app.core;

public final class Utf8Decoder {
    public static void decodeFourBytes(byte first, byte second, byte third, byte fourth, char[] chars, int position) {
        // The shifted sum rejects overlong and too-large sequences. F0 8F gives -1 and F4 90 gives
        // 1 after the shift, both nonzero, while F0 9F gives 0.
        if (isNotTrailingByte(second) || (first << 28) + (second + 112) >> 30 != 0 || isNotTrailingByte(third) || isNotTrailingByte(fourth)) {
            throw new IllegalArgumentException("");
        }
        int codePoint = (fourth & 63) | ((first & 7) << 18) | ((second & 63) << 12) | ((third & 63) << 6);
        // The code point is split into a surrogate pair. For example, F0 9F 98 80 gives U+1F600,
        // written as 0xD83D then 0xDE00.
        chars[position] = (char) ((codePoint >>> 10) + 55232);
        chars[position + 1] = (char) ((codePoint & 1023) + 56320);
    }

    public static void decodeThreeBytes(byte first, byte second, byte third, char[] chars, int position) {
        // After E0 the second byte must be at least 0xA0, and after ED it must be below 0xA0.
        if (isNotTrailingByte(second) || ((first == -32 && second < -96) || (first == -19 && second >= -96))) {
            throw new IllegalArgumentException("");
        }
        if (isNotTrailingByte(third)) {
            throw new IllegalArgumentException("");
        }
        chars[position] = (char) ((third & 63) | ((first & 15) << 12) | ((second & 63) << 6));
    }

    public static void decodeTwoBytes(byte first, byte second, char[] chars, int position) {
        // Lead bytes below 0xC2 are rejected. For example, C3 A9 decodes to U+00E9.
        if (first < -62) {
            throw new IllegalArgumentException("");
        }
        if (isNotTrailingByte(second)) {
            throw new IllegalArgumentException("");
        }
        chars[position] = (char) ((second & 63) | ((first & 31) << 6));
    }

    public static boolean isNotTrailingByte(byte value) {
        // Continuation bytes 0x80–0xBF are -128 to -65 as signed bytes, so any value above -65 is
        // not a continuation byte.
        return value > -65;
    }
}
