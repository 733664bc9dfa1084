/*
 * Declares a Retrofit GET that shortens a share URL, sending platform and scene as query
 * parameters and returning a bolts Task; DEFAULT holds a shared client.
 */
package com.ss.android.ugc.aweme.main.homepage.share;

import bolts.Task;
import retrofit2.http.GET;
import androidx.annotation.Keep;
import retrofit2.http.Query;
import X.ShortenApiClient;

public interface ShortenApi {
    @Keep
    @GET("/tiktok/share/link/shorten/v1/")
    Task<ShortUrlResponse> getShortLinkRequest(@Query("share_url") String flatUrl, @Query("platform_id") String platform, @Query("scene") double scene);

    ShortenApiClient DEFAULT = ShortenApiClient.INSTANCE;
}
