/*
 * Interceptor that passes the chain's current request on to the next link unchanged and returns
 * that link's response.
 */
package com.bytedance.pumbaa.hybrid.governance.network;

import app.core.Response;
import app.core.RawRequest;
import app.core.Interceptor;
import app.core.InterceptorChain;
public final class HybridTrafficColoringInterceptor implements Interceptor {

    @Override
    public final Response intercept(InterceptorChain chain) {
        RawRequest request = chain.request;
        return chain.proceed(request == null ? null : request);
    }
}
