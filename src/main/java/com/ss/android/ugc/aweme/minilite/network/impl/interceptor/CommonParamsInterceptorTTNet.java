/*
 * Adds the common parameters to each request's query string, then forwards the request. The
 * candidate map is built fresh for every call. Only keys that the URL lacks are appended. A new
 * request is built only when at least one key was appended.
 */
package com.ss.android.ugc.aweme.minilite.network.impl.interceptor;

import android.net.Uri;

import app.core.Interceptor;
import app.core.InterceptorChain;
import app.core.RawRequest;
import app.core.RawRequestBuilder;
import app.core.Response;

import X.EventUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Puts the app's common parameters (EventUtils.addCommonParams) on the query of each request of a mini client
 * (NetworkRequestConfig puts it last, and leaves it out of clients whose config is not enabled). A parameter the
 * URL already carries keeps its value.
 */
public final class CommonParamsInterceptorTTNet implements Interceptor {
    @Override
    public Response<?> intercept(InterceptorChain chain) {
        RawRequest request = chain.request;
        // A new map on every call, so parameters never carry over from one request to the next.
        Map<String, String> params = new HashMap<>();
        EventUtils.addCommonParams(params, true);
        Uri uri = Uri.parse(request.url);
        Uri.Builder builder = uri.buildUpon();
        boolean added = false;
        for (Map.Entry<String, String> param : params.entrySet()) {
            // A key that is present with an empty value returns "" rather than null, so it is also
            // left as the URL has it.
            if (uri.getQueryParameter(param.getKey()) == null) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
                added = true;
            }
        }
        // When nothing was appended, the original request goes on without being copied through
        // RawRequestBuilder.
        if (!added) {
            return chain.proceed(request);
        }
        RawRequestBuilder requestBuilder = new RawRequestBuilder(request);
        requestBuilder.url(builder.build().toString());
        return chain.proceed(requestBuilder.build());
    }
}
