package com.ss.android.ugc.aweme.friends.api;

import X.ApiCall;
import X.ApiUrls;
import X.GET;
import X.Query;

import com.bytedance.ies.ugc.aweme.network.RetrofitFactory;

public final class SummonFriendApi {

    /**
     * Endpoint paths here are relative to ApiUrls.BASE_URL, the base URL given when the service is
     * built below.
     */
    public interface SummonFriendService {
        @GET(value = "/aweme/v1/user/recent/contact/")
        ApiCall<Object> queryRecentFriends();

        /**
         * Each argument goes out as a query parameter named by its annotation.
         */
        @GET(value = "/aweme/v1/discover/search/")
        ApiCall<Object> searchFriends(
                @Query(value = "keyword") String keyword,
                @Query(value = "count") long count,
                @Query(value = "cursor") long cursor,
                @Query(value = "type") int type,
                @Query(value = "search_source") String searchSource,
                @Query(value = "filter_block") int filterBlock
        );
    }

    static {
        RetrofitFactory.getInstance().baseUrl(ApiUrls.BASE_URL).create(SummonFriendService.class);
    }
}
