/*
 * Retrofit interface with three GET endpoints that return Bolts Tasks. Two of them fetch item
 * lists for a user, paged by max_cursor and count. The third fetches user details, and all of its
 * query parameters come from a map built by the caller.
 */
package com.ss.android.ugc.aweme.minilite.homepage.profile.network;

import app.core.OtherProfileFeedApiCompanion;

import bolts.Task;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import com.ss.android.ugc.aweme.minilite.homepage.profile.model.UserResponse;

import java.util.Map;

public interface OtherProfileFeedApi {
	static final OtherProfileFeedApiCompanion companion = OtherProfileFeedApiCompanion.INSTANCE;

	@GET("/lite/v1/relation/like-items")
	Task<OtherProfileFeedItemList> fetchLikeList(@Query("user_id") String userId, @Query("max_cursor") long maxCursor, @Query("count") int count);

	@GET("/lite/v2/public/item/list/")
	Task<OtherProfileFeedItemList> fetchPostList(@Query("user_id") String userId, @Query("sec_user_id") String secUserId, @Query("max_cursor") long maxCursor, @Query("count") int count, @Query("lite_flow_schedule") String liteFlowSchedule);

	/**
	 * Each map entry becomes one query parameter, so the caller alone decides which ids and flags
	 * are sent.
	 */
	@GET("/lite/v2/user/detail/other/")
	Task<UserResponse> getUserProfile(@QueryMap Map<String, String> params);
}
