package com.ss.android.ugc.aweme.net.interceptor;

import X.RequestBuilder;
import X.RequestTransformer;

/**
 * The default transformer returns the builder unchanged.
 */
public final class CommonRetryInterceptor$1 implements RequestTransformer {
    @Override
    public final RequestBuilder transform(RequestBuilder requestBuilder) {
        return requestBuilder;
    }
}
