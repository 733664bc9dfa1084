/*
 * Declares two Retrofit GET calls, one for recent contacts and one for a keyword search, and
 * builds one shared implementation of them when the class first loads.
 */
package com.ss.android.ugc.aweme.friends.api;

import retrofit2.Call;
import app.core.ApiBaseUrl;
import retrofit2.http.GET;
import retrofit2.http.Query;

import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;

public final class SummonFriendApi {

    /**
     * Endpoint paths here are relative to ApiBaseUrl.BASE_URL, the base URL given when the service is
     * built below.
     */
    public interface SummonFriendService {
        /**
         * Both calls return an untyped body, so callers must interpret the response themselves.
         */
        @GET(value = "/aweme/v1/user/recent/contact/")
        Call<Object> queryRecentFriends();

        @GET(value = "/aweme/v1/discover/search/")
        Call<Object> searchFriends(
                @Query(value = "keyword") String keyword,
                @Query(value = "count") long count,
                @Query(value = "cursor") long cursor,
                @Query(value = "type") int type,
                @Query(value = "search_source") String searchSource,
                @Query(value = "filter_block") int filterBlock
        );
    }

    public static final SummonFriendService SERVICE;

    static {
        // Built in the static initializer, so every caller shares this one service. A failure here
        // surfaces as the class failing to initialize.
        SERVICE = RetrofitFactory.getInstance().createBuilder(ApiBaseUrl.BASE_URL).build().retrofit.create(SummonFriendService.class);
    }
}
