package com.ss.android.ugc.aweme.pns.universalpopup.api.network;

import common.AuthKeyTask;
import common.FormUrlEncoded;
import common.Get;
import common.Post;
import common.Field;
import common.Path;
import common.Query;
import common.PopupResponse;
import common.ApproveResponse;

public interface UniversalPopupApi {
    @Get(value = "{path_prefix}/policy/notice/")
    AuthKeyTask<PopupResponse> getUniversalPopup(@Path(value = "path_prefix", encoded = false) String pathPrefix, @Query(value = "scene") int scene, @Query(value = "extra") String extra);

    /**
     * Sent as a form body. Scene and operation are boxed here and may be null, unlike the int
     * scene of the GET request.
     */
    @FormUrlEncoded
    @Post(value = "{path_prefix}/policy/notice/approve/")
    AuthKeyTask<ApproveResponse> universalPopupApprove(@Path(value = "path_prefix", encoded = false) String pathPrefix, @Field(value = "business") String business, @Field(value = "scene") Integer scene, @Field(value = "policy_version") String policyVersion, @Field(value = "style") String style, @Field(value = "extra") String extra, @Field(value = "operation") Integer operation);
}
