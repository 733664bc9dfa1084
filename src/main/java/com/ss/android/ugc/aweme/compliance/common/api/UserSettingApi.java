/*
 * Declares one Retrofit GET endpoint that sets a single user setting by field name and integer
 * value, returning a Call that the caller must execute or enqueue.
 */
package com.ss.android.ugc.aweme.compliance.common.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import X.UserSettingApiHolder;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

public interface UserSettingApi {
    UserSettingApiHolder INSTANCE = UserSettingApiHolder.INSTANCE;

    @GET("/aweme/v1/user/set/settings/")
    Call<BaseResponse> setUserSettings(
        @Query("field") final String s,
        @Query("value") final int n
    );
}
