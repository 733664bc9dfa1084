package com.ss.android.ugc.aweme.nearby.server;

import common.AuthKeyTask;
import common.UserListResponse;
import common.ApiConfig;
import common.Get;
import common.Query;

public interface NearbyApi {
    public static final ApiConfig configs = ApiConfig.DEFAULT;

    /**
     * Takes the user ids as one string query parameter, together with a scene.
     */
    @Get(value = "/lite/v2/relation/detail/list/")
    AuthKeyTask<UserListResponse> fetchUserList(@Query(value = "user_ids") String userIds, @Query(value = "scene") String scene);
}
