// Stand-in for the request body type of TTNet's OkHttp fork: a content type, a length and the bytes it writes.
package app.core;

import java.io.IOException;

import okio.BufferedSink;

public abstract class BaseRequestBody {
    public abstract ContentMediaType contentType();

    public long contentLength() throws IOException {
        return -1L;
    }

    public abstract void writeTo(BufferedSink sink) throws IOException;

    /** The body's length, or -1 when it is not known. */
    public long length() {
        try {
            return contentLength();
        } catch (IOException e) {
            return -1L;
        }
    }
}
