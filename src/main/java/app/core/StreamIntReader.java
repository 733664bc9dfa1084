/*
 * Reads numBytes bytes as an integer in either byte order, throwing IOException if the stream ends
 * first.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public final class StreamIntReader {
  @SuppressWarnings("UnaryPlus")
  public static int readInt(InputStream is, int numBytes, boolean isLittleEndian)
      throws IOException {
    int value = 0;
    for (int i = 0; i < numBytes; i++) {
      int b = is.read();
      if (b == -1) {
        throw new IOException("");
      }
      if (isLittleEndian) {
        // Byte i goes into bits 8*i and up. For example, 0x01 0x02 gives 0x0201 here and 0x0102 in
        // the big-endian branch.
        value |= (+b & 0xFF) << (8 * i);
      } else {
        value = value << 8;
        value |= +b & 0xFF;
      }
    }
    return value;
  }
}
