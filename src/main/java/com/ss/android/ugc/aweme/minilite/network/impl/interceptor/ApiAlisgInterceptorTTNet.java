/*
 * Passes each mini-client request to the next interceptor with no change and returns that
 * interceptor's response.
 */
package com.ss.android.ugc.aweme.minilite.network.impl.interceptor;

import app.core.Interceptor;
import app.core.InterceptorChain;
import app.core.Response;

/**
 * The alisg (API host) interceptor NetworkRequestConfig puts ahead of the sandbox's in each mini client. Nothing says what it changes: it hands each request on unchanged.
 */
public final class ApiAlisgInterceptorTTNet implements Interceptor {
    @Override
    public Response<?> intercept(InterceptorChain chain) {
        // Exceptions from later interceptors propagate, since nothing here catches them.
        return chain.proceed(chain.request);
    }
}
