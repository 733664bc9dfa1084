/*
 * Declares a form-encoded POST that approves a policy notice and builds one shared Retrofit proxy
 * for it when the class is first loaded.
 */
package com.ss.android.ugc.aweme.minilite.nuj.consent.api;

import app.core.ApiBaseUrl;
import app.core.EmptyHolder;

import bolts.Task;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.ss.android.ugc.aweme.minilite.network.api.BaseResponse;
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;

public final class PolicyNoticeApi {
    public static final API api;
    public static final EmptyHolder companion = new EmptyHolder();

    public interface API {
        @FormUrlEncoded
        @POST("/aweme/v1/policy/notice/approve/")
        Task<BaseResponse> policyNoticeApprove(
            @Field("business") String business,
            @Field("policy_version") String policyVersion,
            @Field("style") String style,
            @Field("extra") String extra,
            @Field("operation") Integer operation,
            @Field("scene") Integer scene,
            @Field("store_region") String storeRegion,
            @Field("app_version") Long appVersion
        );
    }

    static {
        // Runs in the static initializer, so the client is built once; an exception here becomes
        // ExceptionInInitializerError on first use of the class.
        api = RetrofitFactory.getInstance().createBuilder(ApiBaseUrl.BASE_URL).build().retrofit.create(API.class);
    }
}
