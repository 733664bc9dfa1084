/*
 * Takes a request builder and returns the builder to send, which may be changed.
 */
package X;

import app.core.RawRequestBuilder;

/**
 * Changes a request before it is sent again (CommonRetryInterceptor keeps one for its retries).
 */
public interface RequestTransformer {
    RawRequestBuilder transform(RawRequestBuilder requestBuilder);
}
