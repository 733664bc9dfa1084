package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

// ---------------------------------------------------------------------------
//  Utility for reading a stream fully into a byte[].
// ---------------------------------------------------------------------------

public final class StreamUtils {
    /**
     * Read all bytes from {@code in} into a growable buffer.
     *
     * @param in   the input stream to drain
     * @param size output parameter -- receives the number of bytes read
     * @return the buffer (grown as needed), or null if nothing was read or memory ran out
     * @throws IOException on an I/O error; after some bytes were read, end of stream
     *                     and CRC or size mismatches just end the read
     */
    public static byte[] readFully(InputStream in, int[] size) throws IOException {
        // Starts at 32 KB; the returned array is usually longer than the data, so callers must use
        // size[0].
        byte[] buf = new byte[32768];
        int offset = 0;
        while (true) {
            try {
                // Ensure at least 2048 bytes of space
                if (offset + 2048 > buf.length) {
                    // Doubles when under 2048 bytes are free, e.g. offset 31000 grows 32768 to
                    // 65536.
                    byte[] bigger = new byte[buf.length * 2];
                    System.arraycopy(buf, 0, bigger, 0, offset);
                    buf = bigger;
                }
                int remaining = buf.length - offset;
                int n = in.read(buf, offset, remaining);
                // The free space is always at least 2048, so 0 or -1 means end of stream. An empty
                // stream returns null and leaves size untouched.
                if (n <= 0) {
                    if (offset > 0) break;
                    return null;
                }
                offset += n;
            } catch (EOFException e) {
                if (offset > 0) break;
                throw e;
            } catch (IOException e) {
                String msg = e.getMessage();
                if (offset > 0
                        && ("CRC mismatch".equals(msg) || "Size mismatch".equals(msg))) {
                    break;
                }
                throw e;
            } catch (OutOfMemoryError e) {
                // Running out of memory drops any bytes already read.
                return null;
            }
        }
        // size needs at least one slot.
        size[0] = offset;
        return buf;
    }
}
