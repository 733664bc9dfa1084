/*
 * Declares two Retrofit calls on a policy notice endpoint under a caller-supplied path prefix. One
 * fetches the popup for a scene; the other posts a form that approves it.
 */
package com.ss.android.ugc.aweme.pns.universalpopup.api.network;

import bolts.Task;

import com.ss.android.ugc.aweme.minilite.network.api.BaseResponse;
import com.ss.android.ugc.aweme.minilite.network.impl.interceptor.UniversalPopupApi.PopupResponse;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Field;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UniversalPopupApi {
    /**
     * With encoded = true the prefix is inserted without escaping, so it may contain slashes and
     * must already be URL-safe.
     */
    @GET(value = "{path_prefix}/policy/notice/")
    Task<PopupResponse> getUniversalPopup(@Path(value = "path_prefix", encoded = true) String pathPrefix, @Query(value = "scene") int scene, @Query(value = "extra") String extra);

    /**
     * Sent as a form-encoded body; scene and operation are boxed Integers, so passing null leaves
     * that field out of the body.
     */
    @FormUrlEncoded
    @POST(value = "{path_prefix}/policy/notice/approve/")
    Task<BaseResponse> universalPopupApprove(@Path(value = "path_prefix", encoded = true) String pathPrefix, @Field(value = "business") String business, @Field(value = "scene") Integer scene, @Field(value = "policy_version") String policyVersion, @Field(value = "style") String style, @Field(value = "extra") String extra, @Field(value = "operation") Integer operation);
}
