/*
 * Reads raw bytes from a stream: it skips four bytes, or combines three bytes into a little-endian
 * 24-bit value.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public final class StreamByteReader {

  @SuppressWarnings("UnaryPlus")
  public static void skipFourBytes(InputStream inputStream) throws IOException {
      // Return values are ignored. At end of stream read returns -1, and the skip just ends.
      inputStream.read();
      inputStream.read();
      inputStream.read();
      inputStream.read();
  }

  @SuppressWarnings("UnaryPlus")
  public static int readThreeBytesLittleEndian(InputStream inputStream) throws IOException {
    byte b1 = (byte) (+inputStream.read() & 0xFF);
    byte b2 = (byte) (+inputStream.read() & 0xFF);
    byte b3 = (byte) (+inputStream.read() & 0xFF);
    // The first byte is the lowest. For example, 0x01 0x02 0x03 gives 0x030201. An end-of-stream
    // -1 becomes 0xFF.
    return ((0xFF0000 & (b3 << 16)) | (0xFF00 & (b2 << 8)) | (0xFF & b1));
  }
}
