package app.core;

import java.util.Map;

/** Provides HTTP headers for a given path. */
public interface RequestHeaderProvider {
    /**
     * Asynchronously provides HTTP headers for a specified path.
     *
     * @param path The request path.
     * @return A map of headers.
     */
    Object getHeaders(String path, ContinuationCallback2<? super Map<String, String>> continuation) throws RequestHeadersException;
}
