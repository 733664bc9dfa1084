package com.ss.android.ugc.aweme.minilite.nuj.consent.api;

import X._1Xl;
import X._1Xp;
import X._1Y2;
import core.AppContextHolder;
import app.core.EmptyHolder;
import app.core.TaskResult;

import com.ss.android.ugc.aweme.minilite.network.api.BaseResponse;
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;

public final class PolicyNoticeApi {
    public static final API api;
    public static final EmptyHolder companion = new EmptyHolder();

    public interface API {
        /**
         * operation, scene and app_version are boxed types, so callers may pass null for them.
         */
        @_1Xp
        @_1Y2("/aweme/v1/policy/notice/approve/")
        TaskResult<BaseResponse> policyNoticeApprove(
            @_1Xl("business") String str,
            @_1Xl("policy_version") String str2,
            @_1Xl("style") String str3,
            @_1Xl("extra") String str4,
            @_1Xl("operation") Integer num,
            @_1Xl("scene") Integer num2,
            @_1Xl("store_region") String str5,
            @_1Xl("app_version") Long l10
        );
    }

    static {
        // Runs once when the class loads. A host change after that does not reach api, and
        // requests always use https.
        String str = "https://" + AppContextHolder.extraInfo.host;
        api = RetrofitFactory.getInstance().baseUrl(str).build().retrofit.create(API.class);
    }
}
