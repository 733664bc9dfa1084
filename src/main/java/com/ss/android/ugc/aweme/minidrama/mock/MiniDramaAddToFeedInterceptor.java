/*
 * Rewrites outgoing feed requests. When the API config flag is on and the request path is in the
 * allow list, it reads a stored id from Keva under "add_to_feed" and appends it as an aweme_id
 * query parameter before passing the request down the chain. Otherwise the request is forwarded
 * unchanged.
 */
package com.ss.android.ugc.aweme.minidrama.mock;

import app.layout.ApiConfig;
import app.layout.ArrayGetter;
import app.layout.ArrayLists;
import app.layout.Interceptor;
import app.layout.InterceptorChain;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.layout.Request;
import app.layout.RequestBuilder;
import app.layout.ResponseResult;

import android.net.Uri;

import com.bytedance.keva.Keva;

import java.util.ArrayList;

// Appends the stored "add_to_feed" aweme id to matching feed requests.
public final class MiniDramaAddToFeedInterceptor implements Interceptor {
    public final ArrayList<String> allowedPaths = ArrayLists.newArrayList(new String[]{"/lite/v2/feed/fyp/"});
    public final Lazy kevaLazy = LazyKt.lazy(ArrayGetter.get(333));

    @Override
    public final ResponseResult intercept(InterceptorChain chain) {
        Request request = chain.request;

        if (!ApiConfig.enabled) return chain.proceed(request);
        String url = request.url;

        String path = request.getPath();
        // The path must match an entry exactly, so the feed path without its trailing slash, or
        // with an extra segment, is not rewritten.
        if (path == null || !allowedPaths.contains(path)) return chain.proceed(request);

        long id = ((Keva) kevaLazy.getValue()).getLong("add_to_feed", 0L);
        // Zero is the getLong default, so a missing key and a stored 0 both skip the rewrite.
        if (id == 0) return chain.proceed(request);

        String newUrl = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("aweme_id", String.valueOf(id))
                .build()
                .toString();

        RequestBuilder builder = new RequestBuilder(request);
        builder.url(newUrl);
        return chain.proceed(builder.build());

    }
}
