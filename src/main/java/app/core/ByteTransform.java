/*
 * Maps a byte array, starting at a given offset, to a byte array.
 */
package app.core;

public interface ByteTransform {
    byte[] transform(byte[] data, int offset);
}
