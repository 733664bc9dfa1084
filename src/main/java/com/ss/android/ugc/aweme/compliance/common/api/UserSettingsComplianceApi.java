package com.ss.android.ugc.aweme.compliance.common.api;

import X.Field;
import X.FormUrlEncoded;
import X.POST;
import X.TaskExecutor2;
import X.UserSettingsComplianceApiHolder;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

public interface UserSettingsComplianceApi {
    UserSettingsComplianceApiHolder INSTANCE = UserSettingsComplianceApiHolder.INSTANCE;

    /**
     * Form-encoded, so field and value go in the request body, and value is a string rather than
     * an int.
     */
    @FormUrlEncoded
    @POST("/aweme/v1/user/set/settings/")
    TaskExecutor2<BaseResponse> updateUserSettings(
        @Field("field") final String s,
        @Field("value") final String s2
    );
}
