/*
 * Declares two Retrofit endpoints that return bolts Tasks: a GET of privacy restrictions, and a
 * form POST that records agreement to a named record.
 */
package com.ss.android.ugc.aweme.compliance.privacy.data;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import bolts.Task;

import java.util.Map;

public interface PrivacyRestrictionApi {
    @GET("/tiktok/privacy/setting/restriction/v1")
    Task<PrivacyRestrictionResponse> fetchPrivacyRestriction();

    /**
     * extraParams become further form fields next to record_name and record_value.
     */
    @FormUrlEncoded
    @POST("/tiktok/privacy/agreement/record/agree/v1")
    Task<PrivacyUpdateCommonResponse> updateAgreement(@Field("record_name") String recordName, @Field("record_value") int recordValue, @FieldMap Map<String, String> extraParams);
}
