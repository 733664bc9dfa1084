/*
 * Adds a "Feed-cache: Cache-video" header to each outgoing request and passes the rebuilt request
 * on down the chain; the single stateless INSTANCE is the one the video download client registers.
 */
package com.ss.android.ugc.aweme.minilite.feed.model.cache.helper;

import app.core.InterceptorChain;
import app.core.HttpHeaderField;
import app.core.Interceptor;
import app.core.RawRequest;
import app.core.RawRequestBuilder;
import app.core.Response;

import java.util.ArrayList;

public final class MiniLiteFeedCacheUtils$downloadVideo$retrofit$1 implements Interceptor {
    public static final MiniLiteFeedCacheUtils$downloadVideo$retrofit$1 INSTANCE = new MiniLiteFeedCacheUtils$downloadVideo$retrofit$1();

    @Override // app.core.Interceptor
    public final Response intercept(InterceptorChain chain) {
        RawRequest request = chain.request;
        ArrayList newHeaders = new ArrayList();
        // The headers are copied into a new list, so the incoming request's own header list is not
        // modified here, and the extra header comes after all existing ones.
        newHeaders.addAll(request.headers);
        newHeaders.add(new HttpHeaderField("Feed-cache", "Cache-video"));
        RawRequestBuilder builder = new RawRequestBuilder(request);
        builder.headers = newHeaders;
        return chain.proceed(builder.build());
    }
}
