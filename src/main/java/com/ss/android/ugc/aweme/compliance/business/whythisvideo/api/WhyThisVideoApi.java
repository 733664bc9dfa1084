/*
 * Retrofit interface that POSTs a WTVValidationRequest as a JSON body to the why_this_video
 * validate path and returns a Call yielding a WTVValidationResponse.
 */
package com.ss.android.ugc.aweme.compliance.business.whythisvideo.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import com.ss.android.ugc.aweme.compliance.business.whythisvideo.models.WTVValidationRequest;
import com.ss.android.ugc.aweme.compliance.business.whythisvideo.models.WTVValidationResponse;

public interface WhyThisVideoApi {
    @Headers("Content-Type: application/json")
    @POST("tiktok/pns/why_this_video/validate")
    Call<WTVValidationResponse> validateWhyThisVideo(@Body WTVValidationRequest request);
}
