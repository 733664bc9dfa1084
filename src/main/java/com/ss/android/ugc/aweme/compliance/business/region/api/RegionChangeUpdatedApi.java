/*
 * Retrofit interface with one suspending POST call, exposed to Java as a method that takes an
 * explicit Continuation.
 */
package com.ss.android.ugc.aweme.compliance.business.region.api;

import kotlin.coroutines.Continuation;
import retrofit2.http.POST;

public interface RegionChangeUpdatedApi {
    @POST("/tiktok/region/change/network/updated/post/v1")
    Object sendUpdatedRegion(Continuation<Object> continuation);
}
