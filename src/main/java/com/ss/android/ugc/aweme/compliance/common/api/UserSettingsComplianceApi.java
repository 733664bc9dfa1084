/*
 * Declares a form-encoded POST to the same user settings path that UserSettingApi calls with GET,
 * sending field and value as string form fields and returning a bolts Task.
 */
package com.ss.android.ugc.aweme.compliance.common.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import bolts.Task;
import X.UserSettingsComplianceApiHolder;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

public interface UserSettingsComplianceApi {
    UserSettingsComplianceApiHolder INSTANCE = UserSettingsComplianceApiHolder.INSTANCE;

    @FormUrlEncoded
    @POST("/aweme/v1/user/set/settings/")
    Task<BaseResponse> updateUserSettings(
        @Field("field") final String field,
        @Field("value") final String value
    );
}
