/*
 * Copies a stream through a 16384-byte pooled buffer, either plainly or while computing an MD5
 * digest that is compared with an expected hex string. Each copy borrows the buffer and releases
 * it in a finally block, so it returns to the pool even when a read or write throws.
 */
package app.core;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

public final class StreamCopier {
    public final ByteArraySource pool;

    public StreamCopier(final ByteArraySource bufferPool) {
        pool = bufferPool;
    }
    public long copyAndVerifyMd5(final InputStream is,
                    final PooledBytesOutputStream os, final String targetMd5) throws IOException {
        long length = 0;
        final byte[] buffer = pool.get(16384);
        MessageDigest digest = null;
        try {
            // If MD5 is unavailable, digest stays null and the copy goes on without a check.
            digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            // do nothing
        }
        try {
            while (true) {
                final int count = is.read(buffer, 0, 16384);
                if (count == -1) {
                    break;
                }

                os.write(buffer, 0, count);
                length += count;
                // Bytes are hashed after they are written, so a mismatch is found only once the
                // whole stream is already in os.
                if (digest != null && count > 0) {
                    digest.update(buffer, 0, count);
                }
            }
            String realMd5 = null;
            if (digest != null) {
                final byte[] resultBytes = digest.digest();
                final StringBuilder sb = new StringBuilder();

                for (byte aByte : resultBytes) {
                    final int b = aByte & 0xFF;
                    // Pads each byte to two lowercase hex digits, so 0x0A becomes "0a" rather than
                    // "a", giving a 32-character string.
                    if (b < 0x10) {
                        sb.append('0');
                    }
                    sb.append(Integer.toHexString(b));
                }
                realMd5 = sb.toString();
            }
            // Only a real mismatch returns -1; a missing digest or null target only logs a warning
            // and the byte count is returned. The comparison is case-sensitive, so the target must
            // be lowercase hex to match.
            if (TextUtils.isEmpty(realMd5)) {
                AppLogger.warnIfEnabled(StreamCopier.class, "the image md5 should not be null, you should check the image is valid or not");
            } else if (targetMd5 == null) {
                AppLogger.warnIfEnabled(StreamCopier.class, "the target md5 should not be null, you should check the md5 file has been remove or not");
            } else if (!targetMd5.equals(realMd5)) {
                return -1;
            }

        } finally {
            pool.release(buffer);
        }
        return length;
    }
    public void copy(final InputStream is,
                     final OutputStream os) throws IOException {

        final byte[] buffer = pool.get(16384);
        try {
            while (true) {
                final int count = is.read(buffer, 0, 16384);
                if (count == -1) {
                    break;
                }

                os.write(buffer, 0, count);
            }
        } finally {
            pool.release(buffer);
        }
    }
}
