/*
 * Tags an IndexedSink of byte arrays as its own type; it declares no members.
 */
package app.core;

public interface ByteArraySource extends IndexedSink<byte[]> {
}
