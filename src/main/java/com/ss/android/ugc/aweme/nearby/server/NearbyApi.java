/*
 * Declares a Retrofit GET endpoint that returns a bolts Task with a user list for the given user
 * ids and scene, and attaches the default API config.
 */
package com.ss.android.ugc.aweme.nearby.server;

import bolts.Task;
import common.UserListResponse;
import app.layout.ApiConfig;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NearbyApi {
    public static final ApiConfig configs = ApiConfig.DEFAULT;

    @GET(value = "/lite/v2/relation/detail/list/")
    Task<UserListResponse> fetchUserList(@Query(value = "user_ids") String userIds, @Query(value = "scene") String scene);
}
