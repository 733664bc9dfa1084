package X;

import app.core.RequestBuilder4;

/**
 * Changes a request before it is sent again (CommonRetryInterceptor keeps one for its retries).
 */
public interface RequestTransformer {
    RequestBuilder4 transform(RequestBuilder4 requestBuilder);
}
