/*
 * A single-method contract that turns a byte array into a string.
 */
package app.core;

public interface ByteArrayConverter {
    String convert(byte[] value);
}
