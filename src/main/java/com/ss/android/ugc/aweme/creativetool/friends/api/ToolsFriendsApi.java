/*
 * Declares a Retrofit interface for three GET endpoints (following list, recent contacts and user
 * search), each returning a bolts Task, and holds one lazily built proxy for it. Callers read
 * service and cast its value to RealFriendsApi, because the Lazy is untyped.
 */
package com.ss.android.ugc.aweme.creativetool.friends.api;

import app.core.ApiBaseUrl;
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;
import bolts.Task;
import retrofit2.http.GET;
import kotlin.Lazy;
import kotlin.LazyKt;
import retrofit2.http.Query;

import com.ss.android.ugc.aweme.creativetool.friends.model.FollowFriendsResult;
import com.ss.android.ugc.aweme.creativetool.friends.model.RecentFriendsResult;
import com.ss.android.ugc.aweme.creativetool.friends.model.SearchUserResult;

public final class ToolsFriendsApi {
    /**
     * Kotlin's lazy builds the proxy on the first getValue call, synchronized by default, against
     * ApiBaseUrl.BASE_URL; the Retrofit instance needs a call adapter for Task for these methods
     * to work.
     */
    public static final Lazy service = LazyKt.lazy(() -> RetrofitFactory.getInstance().build(ApiBaseUrl.BASE_URL).retrofit.create(RealFriendsApi.class));

    public interface RealFriendsApi {
        @GET("/aweme/v1/user/following/list/")
        Task<FollowFriendsResult> queryFollowFriends(@Query("count") int count, @Query("user_id") String userId, @Query("sec_user_id") String secUserId, @Query("max_time") long maxTime, @Query("min_time") long minTime, @Query("address_book_access") int addressBookAccess);

        @GET("/aweme/v1/user/recent/contact/")
        Task<RecentFriendsResult> queryRecentFriends();

        @GET("/aweme/v1/discover/search/")
        Task<SearchUserResult> searchFriends(@Query("keyword") String keyword, @Query("count") long count, @Query("cursor") long cursor, @Query("type") int type, @Query("search_source") String searchSource, @Query("filter_block") int filterBlock);
    }
}
