/*
 * Static byte-array helpers that convert a string to ASCII bytes, find the first position of a
 * byte pattern inside a prefix of a buffer, and test whether a buffer begins with a given prefix.
 */
package app.core;

import java.io.UnsupportedEncodingException;
import java.util.Objects;

public final class ByteArrays {
    /**
     * Encodes with the ASCII charset; the checked UnsupportedEncodingException is rethrown as a
     * RuntimeException so callers need not declare it.
     */
    public static byte[] toAsciiBytes(String value) {
        Objects.requireNonNull(value);

        byte[] bytes;
        try {
            bytes = value.getBytes("ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("ASCII not found!", e);
        }

        return bytes;
    }

    /**
     * Searches only data[0..length) for the first patternLength bytes of pattern and returns the
     * start of the first match, or -1. Example: length 5, data "abcab" and pattern "ca" of length
     * 2 give lastStart 3; the scan skips to index 2 where 'c' matches, then matches 'a' at index 3
     * and returns 2.
     */
    public static int indexOf(int length, int patternLength, byte[] data, byte[] pattern) {
        Objects.requireNonNull(pattern);
        if (patternLength > length) {
            return -1;
        } else {
            byte first = pattern[0];
            int lastStart = length - patternLength;

            for (int start = 0; start <= lastStart; ++start) {
                // When the current byte differs from the pattern's first byte, the inner loop
                // moves start to the next occurrence of that byte or past lastStart.
                if (data[start] != first) {
                    while (true) {
                        ++start;
                        if (start > lastStart) {
                            break;
                        }

                        if (data[start] == first) {
                            break;
                        }
                    }
                }

                // Skipping may have run start past lastStart, so a match is attempted only while
                // it is still in range.
                if (start <= lastStart) {
                    int pos = start + 1;
                    int end = pos + patternLength - 1;

                    int patternPos;
                    // Compares the remaining patternLength-1 bytes; pos reaches end only if all of
                    // them match.
                    for (patternPos = 1; pos < end && data[pos] == pattern[patternPos]; ++patternPos) {
                        ++pos;
                    }

                    if (pos == end) {
                        return start;
                    }
                }
            }

            return -1;
        }
    }

    /**
     * Returns false as soon as data is shorter than prefix or any byte differs; an empty prefix
     * yields true.
     */
    public static boolean startsWith(byte[] data, byte[] prefix) {
        Objects.requireNonNull(prefix);
        if (prefix.length > data.length) {
            return false;
        } else {
            for (int i = 0; i < prefix.length; ++i) {
                if (data[i] != prefix[i]) {
                    return false;
                }
            }

            return true;
        }
    }
}
