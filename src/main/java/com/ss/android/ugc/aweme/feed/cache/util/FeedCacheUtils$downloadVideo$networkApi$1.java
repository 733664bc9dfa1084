/*
 * Adds a fixed "Feed-cache: Cache-video" header to each request passing through this interceptor,
 * so the downloadVideo client marks every call it makes; one shared stateless instance is enough.
 */
package com.ss.android.ugc.aweme.feed.cache.util;

import app.core.HttpHeaderField;
import app.core.RawRequestBuilder;
import app.core.RawRequest;
import app.core.Interceptor;
import app.core.InterceptorChain;
import app.core.Response;
import java.util.ArrayList;

public final class FeedCacheUtils$downloadVideo$networkApi$1 implements Interceptor {
    public static final FeedCacheUtils$downloadVideo$networkApi$1 INSTANCE = new FeedCacheUtils$downloadVideo$networkApi$1();

    @Override
    public final Response intercept(InterceptorChain chain) {
        RawRequest request = chain.request;
        ArrayList<HttpHeaderField> headers = new ArrayList<>();
        // The request's own headers are copied first and the new one is appended, so existing
        // headers are kept and the original request is left unchanged.
        headers.addAll(request.headers);
        headers.add(new HttpHeaderField("Feed-cache", "Cache-video"));
        RawRequestBuilder builder = new RawRequestBuilder(request);
        builder.headers = headers;
        return chain.proceed(builder.build());
    }
}
