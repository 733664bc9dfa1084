/*
 * Declares two Retrofit endpoints for the link privacy popup: one reads its status, and the other
 * reports whether it was displayed. Both take a trailing Continuation, the form Retrofit treats as
 * a Kotlin suspend call.
 */
package com.ss.android.ugc.aweme.compliance.privacy.displayprofile;

import kotlin.coroutines.Continuation;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import X.LinkPrivacyPopupApiHolder;
import retrofit2.http.POST;

import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.linkbased.privacy_setting.model.LinkPrivacyPopupStatusResponse;

public interface LinkPrivacyPopupAPI {
    LinkPrivacyPopupApiHolder INSTANCE = LinkPrivacyPopupApiHolder.INSTANCE;

    @GET("/tiktok/v1/link/privacy/popup/status/")
    Object getLinkPrivacyPopupStatus(
        final Continuation<? super LinkPrivacyPopupStatusResponse> continuation
    );

    @FormUrlEncoded
    @POST("/tiktok/v1/link/privacy/popup/status/update/")
    Object updateLinkPrivacyPopupStatus(
        @Field("displayed") final boolean z,
        final Continuation<? super BaseResponse> continuation
    );
}
