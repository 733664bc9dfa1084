/*
 * Adapts a request body into an attachment by serializing it once into memory and caching the
 * bytes along with a digest string from Md5Hex.md5Bytes. Length, digest and writing all go through
 * ensureSerialized, which keeps both fields after the first success so that later calls reuse
 * them. The file name is always null, and a missing content type gives an empty MIME type.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okio.BufferedSink;
import okio.Okio;

public final class CachedRequestBody implements Attachment {
    public final BaseRequestBody source;
    public byte[] bytes;
    public String md5;

    public CachedRequestBody(BaseRequestBody source) {
        this.source = source;
    }

    public final void ensureSerialized() {
        // Skips work only when both fields are set, so if bytes exist but the digest failed, the
        // whole body is serialized again.
        if (bytes != null && md5 != null) return;
        ByteArrayOutputStream stream = null;
        BufferedSink sink = null;
        try {
            stream = new ByteArrayOutputStream();
            BufferedSink tmp = Okio.buffer(Okio.sink(stream));
            sink = tmp;
            source.writeTo(tmp);
            tmp.flush();
            bytes = stream.toByteArray();
            md5 = Md5Hex.md5Bytes(bytes);
        } catch (Throwable ignored) {
            md5 = null;
        } finally {
            if (sink != null) try {
                sink.close();
            } catch (Throwable ignored) { }
            if (stream != null) try {
                stream.close();
            } catch (Throwable ignored) { }
        }
    }

    @Override
    public final String fileName() {
        return null;
    }

    @Override
    public final long length() {
        // Before serialization, the length comes from the source, and it is -1 if asking the
        // source throws.
        if (bytes != null) return bytes.length;
        try {
            return source.length();
        } catch (Throwable ignored) {
            return -1;
        }
    }

    @Override
    public final String md5Stub() {
        if (md5 != null) return md5;
        // Still null after this call if serialization failed.
        ensureSerialized();
        return md5;
    }

    @Override
    public final String mimeType() {
        return source.contentType() != null ? source.contentType().value : "";
    }

    @Override
    public final void writeTo(OutputStream out) throws IOException {
        // Only this wrapper is flushed, and out stays open. If serialization fails, nothing is
        // written and an IOException is thrown.
        BufferedSink sink = Okio.buffer(Okio.sink(out));
        // Serialization that failed earlier is retried here once more before the exception is
        // thrown.
        if (bytes == null) {
            ensureSerialized();
        }
        if (bytes == null) {
            throw new IOException("Request body could not be serialized");
        }
        sink.write(bytes);
        sink.flush();
    }
}
