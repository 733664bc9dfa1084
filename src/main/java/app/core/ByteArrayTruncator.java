/*
 * Cuts a request body down to a byte limit. A body is returned unchanged when it is null, when no
 * limit is given, or when its content length is at or below the limit. Otherwise the body is
 * written out in full and a new body is built from its first max bytes with the original content
 * type. For example, a 5000-byte body with a limit of 1024 becomes a 1024-byte body.
 */
package app.core;

import java.io.ByteArrayOutputStream;

import okio.Okio;
import okio.RealBufferedSink;

public final class ByteArrayTruncator {
    public static final BaseRequestBody truncate(BaseRequestBody $this$truncate, Integer maxSizeBytes) {
        if (maxSizeBytes == null) {
            return $this$truncate;
        }
        int max = maxSizeBytes;
        if ($this$truncate == null || $this$truncate.contentLength() <= max) {
            return $this$truncate;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        RealBufferedSink buffered = new RealBufferedSink(Okio.sink(out));
        $this$truncate.writeTo(buffered);
        buffered.flush();
        byte[] buffer = new byte[max];
        System.arraycopy(out.toByteArray(), 0, buffer, 0, Math.min(max, out.size()));
        return BaseRequestBody.create(0, max, $this$truncate.contentType(), buffer);
    }
}
