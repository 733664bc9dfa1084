/*
 * Exposes a request body as an attachment, streaming it through an Okio buffer and reporting its
 * content type and length but no file name or checksum.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

import okio.BufferedSink;
import okio.Okio;

public final class BufferedRequestBody implements Attachment {
    public final BaseRequestBody body;

    public BufferedRequestBody(BaseRequestBody body) {
        this.body = body;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        BufferedSink sink = Okio.buffer(Okio.sink(out));
        body.writeTo(sink);
        // Flushing first pushes the buffered bytes out; closing the sink then also closes the
        // given stream.
        sink.flush();
        sink.close();
    }

    @Override
    public String mimeType() {
        return body.contentType() == null ? "" : body.contentType().value;
    }

    @Override
    public long length() {
        try {
            return body.contentLength();
        } catch (Throwable ignored) {
        }
        // Any failure from contentLength, checked or not, yields -1 instead of propagating.
        return -1;
    }

    @Override public String fileName() {
        return null;
    }

    @Override
    public String md5Stub() {
        return null;
    }
}
