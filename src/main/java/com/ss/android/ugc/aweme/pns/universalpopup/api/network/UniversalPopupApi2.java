/*
 * Retrofit endpoints that fetch popups for a scene and report a user's operation on one. Both URLs
 * begin with a prefix supplied by the caller.
 */
package com.ss.android.ugc.aweme.pns.universalpopup.api.network;

import com.ss.android.ugc.aweme.pns.universalpopup.core.network.NetworkUniversalPopupCallbackResponse;
import com.ss.android.ugc.aweme.minilite.network.impl.interceptor.UniversalPopupApi.PopupResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UniversalPopupApi2 {
    /**
     * The prefix is marked encoded, so Retrofit inserts it as-is and any slashes in it stay path
     * separators. A null operation is left out of the form body.
     */
    @FormUrlEncoded
    @POST("{path_prefix}/popup/callback/v1")
    Call<NetworkUniversalPopupCallbackResponse> universalPopupApprove(@Path(value = "path_prefix", encoded = true) String pathPrefix, @Field("business") String business, @Field("policy_version") String policyVersion, @Field("style") String style, @Field("extra") String extra, @Field("operation") Integer operation);

    @GET("{path_prefix}/popup/dispatch/v1")
    Call<PopupResponse> getUniversalPopup(@Path(value = "path_prefix", encoded = true) String pathPrefix, @Query("scene") int scene, @Query("extra") String extra);
}
