package com.ss.android.ugc.aweme.account.api;

import X.Field;
import X.FormUrlEncoded;
import X.POST;
import X.PrivacyAgreementServiceFactory;
import X.Task;

import com.ss.android.ugc.aweme.account.login.v2.network.PrivacyAgreementRecordAgreeResponse;

public interface PrivacyAgreementApi {
    public static final PrivacyAgreementServiceFactory instance = PrivacyAgreementServiceFactory.instance;

    /**
     * Records consent for the named agreement, with record_name sent as a form field in the POST
     * body.
     */
    @FormUrlEncoded
    @POST("/tiktok/privacy/agreement/record/agree/v1")
    Task<PrivacyAgreementRecordAgreeResponse> postRecordConsentResult(@Field("record_name") String recordName);
}
