/*
 * Identity request transformer: it returns the builder untouched, so a retry resends the chain's
 * request unchanged.
 */
package com.ss.android.ugc.aweme.net.interceptor;

import app.core.RawRequestBuilder;
import X.RequestTransformer;

public final class CommonRetryInterceptor$1 implements RequestTransformer {
    @Override
    public final RawRequestBuilder transform(RawRequestBuilder requestBuilder) {
        return requestBuilder;
    }
}
