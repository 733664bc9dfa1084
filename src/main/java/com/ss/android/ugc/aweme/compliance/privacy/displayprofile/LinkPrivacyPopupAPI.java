package com.ss.android.ugc.aweme.compliance.privacy.displayprofile;

import X.Continuation;
import X.Field;
import X.FormUrlEncoded;
import X.GET;
import X.LinkPrivacyPopupApiHolder;
import X.POST;

import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.linkbased.privacy_setting.model.LinkPrivacyPopupStatusResponse;

public interface LinkPrivacyPopupAPI {
    LinkPrivacyPopupApiHolder INSTANCE = LinkPrivacyPopupApiHolder.INSTANCE;

    /**
     * The response comes back through the continuation argument, not through the declared Object
     * return type.
     */
    @GET("/tiktok/v1/link/privacy/popup/status/")
    Object getLinkPrivacyPopupStatus(
        final Continuation<? super LinkPrivacyPopupStatusResponse> continuation
    );

    /**
     * The displayed flag is sent as a form field in the body.
     */
    @FormUrlEncoded
    @POST("/tiktok/v1/link/privacy/popup/status/update/")
    Object updateLinkPrivacyPopupStatus(
        @Field("displayed") final boolean z,
        final Continuation<? super BaseResponse> continuation
    );
}
