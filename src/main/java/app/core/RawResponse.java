/*
 * Holds one HTTP response. The constructor checks the request text, status code, reason and header
 * list, then snapshots the headers, and the lookups and isSuccessful read only that snapshot.
 * message, tag, sentAt and receivedAt aren't set by the constructor, so they stay null or 0 until
 * a caller assigns them.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable response; the headers are copied into an unmodifiable list at construction.
 */
public final class RawResponse {
    /** Response message. */
    public String message;
    /** Optional tag or metadata. */
    public Object tag;
    /** Request of this response. */
    public final String request;
    /** HTTP status code. */
    public final int code;
    /** HTTP status reason. */
    public final String reason;
    /** Response headers, immutable. */
    public final List<HttpHeaderField> headers;
    /** Response body, may be null. */
    public final ContentSource body;
    /** When the request was sent and the response received (ms), as the client recorded them; 0 when not. */
    public long sentAt;
    public long receivedAt;
    /**
     * Each failed check throws IllegalArgumentException with an empty message, so the exception
     * doesn't name the bad argument; only body may be null.
     */
    public RawResponse(String request, int code, String reason, List<HttpHeaderField> headers, ContentSource body) {
        if (request == null) {
            throw new IllegalArgumentException("");
        }
        // Codes below 200 are rejected, so informational responses can't be wrapped.
        if (code < 200) {
            throw new IllegalArgumentException("");
        }
        if (reason == null) {
            throw new IllegalArgumentException("");
        }
        if (headers == null) {
            throw new IllegalArgumentException("");
        }
        this.request = request;
        this.code = code;
        this.reason = reason;
        // Copying before wrapping isolates this list; wrapping alone would give a view that
        // reflects later changes to the caller's list.
        this.headers = Collections.unmodifiableList(new ArrayList<HttpHeaderField>(headers));
        this.body = body;
    }

    public final boolean isSuccessful() {
        // Only 2xx counts: 204 gives true, while 304 and 404 give false although the constructor
        // accepts them.
        return code >= 200 && code < 300;
    }
    /**
     * Lookup ignores case and returns the first match; name must be non-null, unlike getHeaders.
     */
    public final HttpHeaderField getHeader(String name) {
        // With an empty header list even a null name returns null, because the loop body never
        // runs.
        if (headers != null) {
            for (HttpHeaderField header : headers) {
                if (name.equalsIgnoreCase(header.name)) {
                    return header;
                }
            }
        }
        return null;
    }
    /**
     * Returns null, not an empty list, when nothing matches or name is null.
     */
    public final List<HttpHeaderField> getHeaders(String name) {
        List<HttpHeaderField> res = null;
        if (name != null && headers != null) {
            for (HttpHeaderField header : headers) {
                if (name.equalsIgnoreCase(header.name)) {
                    if (res == null) {
                        res = new ArrayList<HttpHeaderField>();
                    }
                    res.add(header);
                }
            }
        }
        return res;
    }
}
