package com.ss.android.ugc.aweme.compliance.business.usercommunication;

import X.ApiCall;
import X.FieldMap;
import X.FormUrlEncoded;
import X.GET;
import X.POST;
import X.Path;
import X.QueryMap;

import com.ss.android.ugc.aweme.pns.usercommunication.api.NetworkUniversalPopupCallbackResponse;

import java.util.Map;

public interface PopupDispatchAPI {
    /**
     * path_prefix is inserted without encoding, so a prefix with slashes such as "/tiktok" stays
     * as path segments.
     */
    @GET("{path_prefix}/popup/dispatch/v1")
    ApiCall<String> getUniversalPopup(@Path(encode = false, value = "path_prefix") String str, @QueryMap Map<String, String> map);

    /**
     * The callback map is sent as form fields in the POST body, not as query parameters.
     */
    @POST("{path_prefix}/popup/callback/v1")
    @FormUrlEncoded
    ApiCall<NetworkUniversalPopupCallbackResponse> universalPopupCallback(@Path(encode = false, value = "path_prefix") String str, @FieldMap Map<String, String> map);
}
