/*
 * Retrofit interface for the universal popup endpoints: a GET that fetches a dispatch payload as a
 * raw string, and a form-encoded POST that reports a popup callback, both placed under a
 * caller-supplied path prefix.
 */
package com.ss.android.ugc.aweme.compliance.business.usercommunication;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import com.ss.android.ugc.aweme.pns.universalpopup.core.network.NetworkUniversalPopupCallbackResponse;

import java.util.Map;

public interface PopupDispatchAPI {
    /**
     * The prefix is marked encoded, so its slashes are inserted as-is; a prefix such as "/tiktok"
     * gives "/tiktok/popup/dispatch/v1".
     */
    @GET("{path_prefix}/popup/dispatch/v1")
    Call<String> getUniversalPopup(@Path(encoded = true, value = "path_prefix") String pathPrefix, @QueryMap Map<String, String> queryParams);

    @POST("{path_prefix}/popup/callback/v1")
    @FormUrlEncoded
    Call<NetworkUniversalPopupCallbackResponse> universalPopupCallback(@Path(encoded = true, value = "path_prefix") String pathPrefix, @FieldMap Map<String, String> fields);
}
