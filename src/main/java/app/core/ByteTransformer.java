/*
 * Maps a byte array plus an int argument to a byte array.
 */
package app.core;

public interface ByteTransformer {
    byte[] transform(byte[] input, int val);
}
