/*
 * Each create call goes through RetrofitFactory.build for ApiBaseUrl.BASE_URL and Retrofit.create
 * again, so it returns a new proxy each time, not a cached one.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.model.network.FeedApi;
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;

/**
 * Companion of FeedApi: builds the feed API against the configured base URL.
 */
public final class FeedApiFactory {
    public static final FeedApiFactory INSTANCE = new FeedApiFactory();

    public static FeedApi create() {
        return RetrofitFactory.getInstance().build(ApiBaseUrl.BASE_URL).retrofit.create(FeedApi.class);
    }
}
