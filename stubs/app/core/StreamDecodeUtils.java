// Stand-in for TTNet's response-body helpers (TTNet is not published): the encoding named by Content-Encoding, a gzip
// wrapper, reading a whole body, and TTNet's own encoded content type (named nowhere in the app, so no body is one).
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class StreamDecodeUtils {
    private StreamDecodeUtils() {
    }

    public static DecodedStream parseEncoding(String contentEncoding, boolean gzipAllowed) {
        return gzipAllowed && contentEncoding != null && contentEncoding.trim().equalsIgnoreCase("gzip")
                ? DecodedStream.GZIP : DecodedStream.NONE;
    }

    public static boolean isEncodedContentType(String contentType) {
        return false;
    }

    public static InputStream wrapStream(InputStream in, Map<String, List<String>> headers, DecodedStream encoding,
            Object extra) throws IOException {
        return encoding == DecodedStream.GZIP ? new GZIPInputStream(in) : in;
    }

    /** All bytes of in; outLength[0] gets the count. */
    public static byte[] readBody(boolean gzip, int maxLength, InputStream in, int[] outLength, Object extra,
            boolean a, boolean b) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        byte[] data = out.toByteArray();
        outLength[0] = data.length;
        return data;
    }

    public static void decodeBody(byte[] data, int length) {
    }

    public static void closeStream(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }
}
