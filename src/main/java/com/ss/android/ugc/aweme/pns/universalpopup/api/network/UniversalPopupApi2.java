package com.ss.android.ugc.aweme.pns.universalpopup.api.network;

import X.Call;
import X.Field;
import X.FormUrlEncoded;
import X.GET;
import X.POST;
import X.Path;
import X.PopupApproveResponse;
import X.PopupDispatchResponse;
import X.Query;

public interface UniversalPopupApi2 {
    /**
     * The call is form-encoded. operation is a boxed Integer, so callers can pass null.
     */
    @FormUrlEncoded
    @POST("{path_prefix}/popup/callback/v1")
    Call<PopupApproveResponse> universalPopupApprove(@Path(value = "path_prefix", encoded = false) String str, @Field("business") String str2, @Field("policy_version") String str3, @Field("style") String str4, @Field("extra") String str5, @Field("operation") Integer num);

    /**
     * scene is a primitive int, so a value is always supplied.
     */
    @GET("{path_prefix}/popup/dispatch/v1")
    Call<PopupDispatchResponse> getUniversalPopup(@Path(value = "path_prefix", encoded = false) String str, @Query("scene") int i, @Query("extra") String str2);
}
