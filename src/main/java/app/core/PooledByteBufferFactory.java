/*
 * Builds PooledBytes from a stream or byte array, optionally with an expected size or a string
 * hint, and opens PooledBytesOutputStream writers with a default or given size.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public interface PooledByteBufferFactory{
      PooledBytes newFromStream(InputStream stream) throws IOException;
      PooledBytes newFromBytes(byte[] bytes);
      PooledBytesOutputStream newOutputStream();
      PooledBytesOutputStream newOutputStreamWithSize(int size);
      PooledBytes newFromStreamWithSize(InputStream stream, int size) throws IOException;
      PooledBytes newFromStreamWithHint(int size, InputStream stream, String hint) throws IOException;

}
