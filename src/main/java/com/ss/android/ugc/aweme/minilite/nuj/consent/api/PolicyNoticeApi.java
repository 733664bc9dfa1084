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
        /**
         * operation, scene and app_version are boxed types, so callers may pass null for them.
         */
        @FormUrlEncoded
        @POST("/aweme/v1/policy/notice/approve/")
        Task<BaseResponse> policyNoticeApprove(
            @Field("business") String str,
            @Field("policy_version") String str2,
            @Field("style") String str3,
            @Field("extra") String str4,
            @Field("operation") Integer num,
            @Field("scene") Integer num2,
            @Field("store_region") String str5,
            @Field("app_version") Long l10
        );
    }

    static {
        // Runs once when the class loads. A host change after that does not reach api, and
        // requests always use https.
        String str = ApiBaseUrl.BASE_URL;
        api = RetrofitFactory.getInstance().createBuilder(str).build().retrofit.create(API.class);
    }
}
