/*
 * Reads attribution values with a key fallback, and declares the Retrofit endpoint that posts
 * new-user campaign data as form fields.
 */
package com.ss.android.ugc.aweme.minilite;

import bolts.Task;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.ss.android.ugc.aweme.minilite.network.api.BaseResponse;

import java.util.Map;

public final class AppsFlyerAttributionTask {
    /**
     * Returns the primary key's value as a string, else the fallback key's value, else "". A null
     * map also gives "". For example, {"campaign": 7} with key "campaign" yields "7", while a
     * missing key with a null fallback yields "".
     */
    public static String getValueOrFallback(String key, String fallbackKey, Map map) {
        if (map == null) {
            return "";
        }
        if (map.get(key) != null) {
            return String.valueOf(map.get(key));
        }
        if (fallbackKey != null && map.get(fallbackKey) != null) {
            return String.valueOf(map.get(fallbackKey));
        }
        return "";
    }

    /**
     * Each argument becomes one form field; requestSeq is sent as an int and the call returns a
     * bolts Task.
     */
    public interface AttributionApi {
        @FormUrlEncoded
        @POST("/tiktok/v1/new_user/campaign_info/")
        Task<BaseResponse> request(
                @Field("campaign_id") String campaignId,
                @Field("campaign") String campaign,
                @Field("media_source") String mediaSource,
                @Field("adset_id") String adsetId,
                @Field("adset") String adset,
                @Field("gid") String gid,
                @Field("af_dp") String afDp,
                @Field("request_seq") int requestSeq,
                @Field("gaid") String gaid);
    }
}
