package com.ss.android.ugc.aweme.pns.agegate.network;

import app.layout.AsyncTask;
import app.GET;
import app.POST;
import app.Query;

/**
 * Age check endpoints. Each sends the birthday as a string query parameter plus integer type
 * codes, and returns an AsyncTask of the parsed response.
 */
public interface PNSAgeGateApi {
    @POST("/tiktok/v1/calculate/age/")
    AsyncTask<DoBResponse> calculateAge(@Query("birthday") String str, @Query("update_birthdate_type") int i, @Query("session_register_type") int i2);

    @POST("/tiktok/age/confirmation/get/v2/")
    AsyncTask<BaseResponse> confirmAge(@Query("birthday") String str, @Query("update_birthdate_type") int i, @Query("session_register_type") int i2);

    @GET("/aweme/v3/verification/age/")
    AsyncTask<AgeGateResponse> verifyAge(@Query("birthday") String str, @Query("update_birthdate_type") int i, @Query("session_registered") int i2, @Query("is_guest") boolean z, @Query("birthday_confidence") int i3);
}
