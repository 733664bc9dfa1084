/*
 * Declares the endpoint that records consent to a named privacy agreement, returning the server's
 * common update response as a bolts Task.
 */
package com.ss.android.ugc.aweme.account.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import X.PrivacyAgreementServiceFactory;
import bolts.Task;

import com.ss.android.ugc.aweme.compliance.privacy.data.PrivacyUpdateCommonResponse;

public interface PrivacyAgreementApi {
    /**
     * Constant that exposes the factory's singleton on the interface itself.
     */
    public static final PrivacyAgreementServiceFactory instance = PrivacyAgreementServiceFactory.instance;

    @FormUrlEncoded
    @POST("/tiktok/privacy/agreement/record/agree/v1")
    Task<PrivacyUpdateCommonResponse> postRecordConsentResult(@Field("record_name") String recordName);
}
