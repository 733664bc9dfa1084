/*
 * Read side of an HTTP response: status, reason, headers, a body stream with its length and a
 * streaming flag, and release of its resources.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface HttpResponse {
    InputStream getContentStream();

    long getContentLength();

    String getUrl();

    DecodedStream getBodyInfo();

    String getHeader(String name);

    Map<String, List<String>> getHeaders();

    String getReasonPhrase();

    int getStatusCode();

    void release();

    InputStream inputStream() throws IOException;

    boolean isStreaming();
}
