package com.ss.android.ugc.aweme.feed.cache.util;

import X.HttpHeader;
import X.RequestBuilder;
import X.HttpRequest2;
import X.Interceptor;
import X.Chain;
import X.NetworkResult;

import java.util.ArrayList;

/**
 * Adds "Feed-cache: Cache-video" to each request it sees. The headers are copied into a new list,
 * so the incoming request's header list stays unchanged.
 */
public final class FeedCacheUtils$downloadVideo$networkApi$1 implements Interceptor {
    public static final FeedCacheUtils$downloadVideo$networkApi$1 INSTANCE = new FeedCacheUtils$downloadVideo$networkApi$1();

    @Override
    public final NetworkResult intercept(Chain chain) {
        HttpRequest2 request = chain.request;
        ArrayList<HttpHeader> headers = new ArrayList<>();
        headers.addAll(request.headers);
        headers.add(new HttpHeader("Feed-cache", "Cache-video"));
        RequestBuilder builder = new RequestBuilder(request);
        builder.headers = headers;
        return chain.proceed(builder.build());
    }
}
