/*
 * Passes every request on untouched: intercept hands chain.request to chain.proceed and returns
 * that response as it is.
 */
package com.ss.android.ugc.aweme.region.sdk;

import app.core.Interceptor;
import app.core.InterceptorChain;
import app.core.Response;

/**
 * The region SDK's interceptor on the app's API clients, registered with ApiClientFactory when
 * LiteRegionSdkSettings reports the SDK enabled.
 */
public final class LiteRegionParamInterceptor implements Interceptor {

    @Override
    public Response<?> intercept(InterceptorChain chain) {
        return chain.proceed(chain.request);
    }
}
