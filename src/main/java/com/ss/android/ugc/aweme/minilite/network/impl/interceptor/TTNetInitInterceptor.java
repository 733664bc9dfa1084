/*
 * Lets each TTNet request pass through untouched and returns whatever the rest of the chain
 * produces.
 */
package com.ss.android.ugc.aweme.minilite.network.impl.interceptor;

import app.core.Interceptor;
import app.core.InterceptorChain;
import app.core.Response;

/**
 * Marks TTNet requests made before TTNet has finished its start (NetworkInitTask adds it to every TTNet Retrofit client).
 * Nothing says what it adds to a request: it hands each request on unchanged.
 */
public final class TTNetInitInterceptor implements Interceptor {

    @Override
    public Response<?> intercept(InterceptorChain chain) {
        // No state is read or kept, so calls from any thread behave the same way.
        return chain.proceed(chain.request);
    }
}
