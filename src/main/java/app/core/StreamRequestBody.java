/*
 * Request body that streams an Attachment: the type is fixed at construction and the length is
 * taken from the attachment.
 */
package app.core;

import java.io.IOException;

import okio.BufferedSink;

public final class StreamRequestBody extends BaseRequestBody {
    public final ContentMediaType contentType;
    public final Attachment body;

    public StreamRequestBody(ContentMediaType contentType, Attachment body) {
        this.contentType = contentType;
        this.body = body;
    }

    @Override
    public final ContentMediaType contentType() {
        return contentType;
    }

    @Override
    public final long contentLength() {
        return body.length();
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        // The attachment writes to a plain OutputStream view of the sink.
        body.writeTo(sink.outputStream());
    }
}
