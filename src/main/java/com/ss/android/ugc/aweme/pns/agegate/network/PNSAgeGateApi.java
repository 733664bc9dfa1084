/*
 * Declares the age verification endpoints as Retrofit calls that return bolts Tasks. Every
 * argument, including the birthday and the integer type codes, is sent as a query parameter, even
 * on the POST calls.
 */
package com.ss.android.ugc.aweme.pns.agegate.network;

import bolts.Task;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

public interface PNSAgeGateApi {
    @POST("/tiktok/v1/calculate/age/")
    Task<DoBResponse> calculateAge(@Query("birthday") String birthday, @Query("update_birthdate_type") int updateBirthdateType, @Query("session_register_type") int sessionRegisterType);

    @POST("/tiktok/age/confirmation/get/v2/")
    Task<BaseResponse> confirmAge(@Query("birthday") String birthday, @Query("update_birthdate_type") int updateBirthdateType, @Query("session_register_type") int sessionRegisterType);

    /**
     * This is the only GET call, and it sends two more values: whether the user is a guest and a
     * birthday confidence code.
     */
    @GET("/aweme/v3/verification/age/")
    Task<AgeGateResponse> verifyAge(@Query("birthday") String birthday, @Query("update_birthdate_type") int updateBirthdateType, @Query("session_registered") int sessionRegistered, @Query("is_guest") boolean isGuest, @Query("birthday_confidence") int birthdayConfidence);
}
