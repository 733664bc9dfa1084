/*
 * Declares Retrofit endpoints that read and write compliance settings, each returning a bolts
 * Task; callers reach the implementation through the INSTANCE holder constant.
 */
package com.ss.android.ugc.aweme.compliance.common.api;

import X.ComplianceApiHolder;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import bolts.Task;

import com.ss.android.ugc.aweme.compliance.api.model.CmplRespForEncrypt;
import com.ss.android.ugc.aweme.compliance.api.model.ComplianceSetting;

public interface ComplianceApi {
    ComplianceApiHolder INSTANCE = ComplianceApiHolder.INSTANCE;

    /**
     * The three mode flags go out as integer query parameters, not as a request body.
     */
    @GET("/aweme/v1/compliance/settings/")
    Task<ComplianceSetting> getComplianceSetting(
        @Query("teen_mode_status") final int teenModeStatus,
        @Query("ftc_child_mode") final int ftcChildMode,
        @Query("is_new_user") final int isNewUser
    );

    @POST("/aweme/v1/cmpl/set/settings/")
    Task<CmplRespForEncrypt> setComplianceSettings(
        @Query("settings") final String settings
    );
}
