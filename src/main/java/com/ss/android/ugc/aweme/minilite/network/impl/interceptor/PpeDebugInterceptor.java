/*
 * Adds no step of its own: the chain's current request goes straight on, and the result from later
 * interceptors is returned.
 */
package com.ss.android.ugc.aweme.minilite.network.impl.interceptor;

import app.core.Interceptor;
import app.core.InterceptorChain;
import app.core.Response;

/**
 * The PPE debug interceptor NetworkRequestConfig puts first in the mini clients of debuggable builds. Nothing says what it adds: it hands each request on unchanged.
 */
public final class PpeDebugInterceptor implements Interceptor {
    @Override
    public Response<?> intercept(InterceptorChain chain) {
        // It holds no state, so one instance can serve many calls.
        return chain.proceed(chain.request);
    }
}
