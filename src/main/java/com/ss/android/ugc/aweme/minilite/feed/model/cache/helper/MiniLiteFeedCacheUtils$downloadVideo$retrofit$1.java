package com.ss.android.ugc.aweme.minilite.feed.model.cache.helper;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the header "Feed-cache: Cache-video" to every request of the download client. The request
 * is rebuilt with a copy of its original headers plus the new one.
 */
public final class MiniLiteFeedCacheUtils$downloadVideo$retrofit$1 implements Interceptor {
    public static final MiniLiteFeedCacheUtils$downloadVideo$retrofit$1 INSTANCE = new MiniLiteFeedCacheUtils$downloadVideo$retrofit$1();

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Headers.Builder arrayList = new Headers.Builder();
        arrayList.addAll(request.headers());
        arrayList.add("Feed-cache", "Cache-video");
        Request.Builder requestBuilder4 = request.newBuilder();
        requestBuilder4.headers(arrayList.build());
        return chain.proceed(requestBuilder4.build());
    }
}
