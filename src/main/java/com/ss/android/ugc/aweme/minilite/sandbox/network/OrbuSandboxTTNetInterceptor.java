/*
 * Passes each TTNet/Retrofit request straight to the next interceptor and returns its response
 * unchanged.
 */
package com.ss.android.ugc.aweme.minilite.sandbox.network;

import app.core.Interceptor;
import app.core.InterceptorChain;
import app.core.Response;

/**
 * The Orbu sandbox's interceptor for the app's TTNet/Retrofit clients (NetworkInitTask adds it ahead of the TTNet
 * init and TNC interceptors).
 */
public final class OrbuSandboxTTNetInterceptor implements Interceptor {
    /**
     * One shared instance; it keeps no state, so every client can reuse it.
     */
    public static final OrbuSandboxTTNetInterceptor INSTANCE = new OrbuSandboxTTNetInterceptor();

    @Override
    public Response<?> intercept(InterceptorChain chain) {
        return chain.proceed(chain.request);
    }
}
