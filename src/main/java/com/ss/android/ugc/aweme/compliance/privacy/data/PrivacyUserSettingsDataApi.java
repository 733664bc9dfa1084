/*
 * Declares Retrofit endpoints that return bolts Tasks, one to read privacy user settings and one
 * to update a single setting by field name and value.
 */
package com.ss.android.ugc.aweme.compliance.privacy.data;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import bolts.Task;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

public interface PrivacyUserSettingsDataApi {
    @GET("/tiktok/privacy/user/settings/v2")
    Task<PrivacyUserSettingsResponse> getPrivacyUserSettings();

    @FormUrlEncoded
    @POST("/tiktok/privacy/user/settings/update/v1")
    Task<BaseResponse> updatePrivacyUserSettings(@Field("field") String field, @Field("value") Integer value);
}
