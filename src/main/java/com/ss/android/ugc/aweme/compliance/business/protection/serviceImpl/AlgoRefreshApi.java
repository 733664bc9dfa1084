/*
 * Retrofit interface with one POST call that sends a cancel flag to the refresh endpoint and
 * returns a Bolts task wrapping the response.
 */
package com.ss.android.ugc.aweme.compliance.business.protection.serviceImpl;

import retrofit2.http.Query;
import bolts.Task;
import retrofit2.http.POST;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

public interface AlgoRefreshApi {
    @POST("tiktok/v1/refresh/")
    Task<BaseResponse> stopAlgoRefresh(@Query("cancel") int cancel);
}
