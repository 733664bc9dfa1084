package com.ss.android.ugc.aweme.main.homepage.share;

import X.AsyncTask;
import X.GET;
import X.Keep;
import X.Query;
import X.ShortenApiClient;

public interface ShortenApi {
    /**
     * All three arguments are sent as query parameters of this GET request.
     */
    @Keep
    @GET("/tiktok/share/link/shorten/v1/")
    AsyncTask<ShortUrlResponse> getShortLinkRequest(@Query("share_url") String flatUrl, @Query("platform_id") String platform, @Query("scene") double scene);

    ShortenApiClient DEFAULT = ShortenApiClient.INSTANCE;
}
