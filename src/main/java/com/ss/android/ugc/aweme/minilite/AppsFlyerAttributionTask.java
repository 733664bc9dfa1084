package com.ss.android.ugc.aweme.minilite;

import app.core.Comment;
import app.core.EncodedField;
import app.core.TaskResult;

import com.ss.android.ugc.aweme.minilite.network.api.BaseResponse;

import java.util.Map;

public final class AppsFlyerAttributionTask {
    /**
     * Returns the value under key, else under fallbackKey, through String.valueOf; for example 42
     * becomes "42". A null map, a null fallbackKey with no value under key, or null or absent
     * values under both keys give "".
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
     * Each parameter is sent under the field name in its annotation; requestSeq goes as an int.
     */
    public interface AttributionApi {
        @Comment("/tiktok/v1/new_user/campaign_info/")
        TaskResult<BaseResponse> request(
                @EncodedField("campaign_id") String campaignId,
                @EncodedField("campaign") String campaign,
                @EncodedField("media_source") String mediaSource,
                @EncodedField("adset_id") String adsetId,
                @EncodedField("adset") String adset,
                @EncodedField("gid") String gid,
                @EncodedField("af_dp") String afDp,
                @EncodedField("request_seq") int requestSeq,
                @EncodedField("gaid") String gaid);
    }
}
