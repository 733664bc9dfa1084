/*
 * Sends each request on with its URL as given and returns the response of the following
 * interceptor.
 */
package com.ss.android.ugc.aweme.minilite.network.impl.interceptor;

import app.core.Interceptor;
import app.core.InterceptorChain;
import app.core.Response;

/**
 * The URL transform interceptor NetworkInitTask puts first in the TTNet init interceptor list.
 * Nothing says what it adds to a request: it hands each request on unchanged.
 */
public final class UrlTransformInterceptorTTNet implements Interceptor {

    @Override
    public Response<?> intercept(InterceptorChain chain) {
        // Nothing is rewritten here, so later interceptors see the caller's URL.
        return chain.proceed(chain.request);
    }
}
