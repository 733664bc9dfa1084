package com.ss.android.ugc.aweme.net.interceptor;

import app.core.RequestBuilder4;
import X.RequestTransformer;

/**
 * The default transformer returns the builder unchanged.
 */
public final class CommonRetryInterceptor$1 implements RequestTransformer {
    @Override
    public final RequestBuilder4 transform(RequestBuilder4 requestBuilder) {
        return requestBuilder;
    }
}
