/*
 * Forwards each TTNet request as it arrived and returns the response from later interceptors.
 */
package com.ss.android.ugc.aweme.minilite.network.impl.interceptor;

import app.core.Interceptor;
import app.core.InterceptorChain;
import app.core.Response;

/**
 * The TNC (server-pushed network config) interceptor NetworkInitTask adds to every TTNet Retrofit client.
 * Nothing says what it adds to a request: it hands each request on unchanged.
 */
public final class TTNetTncInterceptor implements Interceptor {

    @Override
    public Response<?> intercept(InterceptorChain chain) {
        // Runtime exceptions from later interceptors propagate unchanged, since nothing here
        // catches them.
        return chain.proceed(chain.request);
    }
}
