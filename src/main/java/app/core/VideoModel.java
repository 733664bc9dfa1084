/*
 * Parses a video's extra JSON into typed fields: real bitrate, format, a frame offset table, the
 * mvmaf, volume_info_json and ps_info strings, a loudness value and a style object, while keeping
 * the raw JSONObject alongside them. parse is the entry point. When
 * PlayerFeatureFlags.cacheEnabled is off it builds a new model on every call, and when it is on it
 * reuses models stored in a BoundedLruMap keyed by the JSON string. Malformed JSON never throws
 * out of parse; it yields an empty model with default fields. rawJson is transient, so a
 * serialized copy loses it.
 */
package app.core;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VideoModel implements Serializable {
    /**
     * Shared instance returned for every null or empty input while caching is on, so any change
     * made to it is seen by every later caller.
     */
    public static final VideoModel EMPTY = new VideoModel();
    /**
     * Cached models are shared, so equal JSON strings return the same object for as long as the
     * entry remains.
     */
    public static final BoundedLruMap CACHE = new BoundedLruMap(100);

    public transient JSONObject rawJson;
    public VideoStyle videoStyle;
    public int realBitrate;
    public String format;
    public FrameOffset[] frameOffsets;
    public String mvmaf;
    public String volumeInfoJson;
    public DoubleHolder loudnorm;
    public String psInfo;

    public static VideoModel parse(String jsonStr) {
        // With caching off, even an empty string goes to the JSONObject constructor, which throws,
        // so the caller gets a fresh empty model instead of EMPTY.
        if (!(Boolean) PlayerFeatureFlags.cacheEnabled.getValue()) {
            try {
                return new VideoModel(new JSONObject(jsonStr));
            } catch (Throwable t) {
                return new VideoModel();
            }
        } else {
            if (TextUtils.isEmpty(jsonStr)) {
                return EMPTY;
            } else {
                BoundedLruMap cache = CACHE;
                VideoModel candidate = (VideoModel) cache.get(jsonStr);
                // On a miss the result is stored even when parsing failed, so the same bad string
                // later returns the cached empty model without being parsed again.
                if (candidate == null) {
                    try {
                        candidate = new VideoModel(new JSONObject(jsonStr));
                    } catch (Throwable t) {
                        candidate = new VideoModel();
                    }
                    cache.put(jsonStr, candidate);
                }

                return candidate;
            }
        }
    }

    public VideoModel() {
    }

    public VideoModel(JSONObject json) {
        this.rawJson = json;
        // The style fields are read but not kept. Any VideoStyle object in the JSON produces an
        // empty VideoStyle; otherwise videoStyle stays null.
        JSONObject styleJson = json.optJSONObject("VideoStyle");
        VideoStyle parsedStyle = null;
        if (styleJson != null) {
            try {
                styleJson.optInt("Vstyle", 0);
                styleJson.optInt("Dimension", 0);
                styleJson.optInt("ProjectionModel", 0);
                styleJson.optInt("ViewSize", 0);
                styleJson.optInt("VRStreamingType", 0);
                parsedStyle = new VideoStyle();
            } catch (Throwable t) {
                parsedStyle = null;
            }
        }

        this.videoStyle = parsedStyle;
        // optInt and optString return 0 and an empty string for missing keys, so the string fields
        // set in this constructor are never null.
        this.realBitrate = json.optInt("real_bitrate");
        this.format = json.optString("format");
        FrameOffset[] offsets = null;
        // PktOffsetMap holds a JSON array as a string and is parsed separately, with each element
        // becoming one FrameOffset. Any element that is not an object discards the whole table,
        // leaving frameOffsets null rather than partly filled.
        String pktOffsetMap = json.optString("PktOffsetMap");
        if (!TextUtils.isEmpty(pktOffsetMap)) {
            try {
                JSONArray array = new JSONArray(pktOffsetMap);
                int length = array.length();
                offsets = new FrameOffset[length];
                for (int i = 0; i < length; ++i) {
                    JSONObject item = array.getJSONObject(i);
                    int frame = item.optInt("frame", 0);
                    int time = item.optInt("time", 0);
                    int offset = item.optInt("offset", 0);
                    offsets[i] = new FrameOffset(frame, time, offset);
                }
            } catch (Throwable t) {
                offsets = null;
            }
        }

        this.frameOffsets = offsets;
        FrameOffset[] storedOffsets = this.frameOffsets;
        if (storedOffsets != null && storedOffsets.length > 0) {
            for (int i = 0; i < storedOffsets.length; ++i) {
            }
        }

        this.mvmaf = json.optString("mvmaf");
        this.volumeInfoJson = json.optString("volume_info_json");
        DoubleHolder loudnorm = null;
        // Loudness comes from Metrics.loudnorm_info.platform_lu inside volume_info_json. A missing
        // object at either level, or unparsable JSON, leaves loudnorm null. When only platform_lu
        // is absent, the fixed default given in the call is wrapped instead.
        if (!TextUtils.isEmpty(this.volumeInfoJson)) {
            try {
                JSONObject metrics = new JSONObject(this.volumeInfoJson).optJSONObject("Metrics");
                if (metrics != null) {
                    JSONObject loudnormInfo = metrics.optJSONObject("loudnorm_info");
                    if (loudnormInfo != null) {
                        double platformLu = loudnormInfo.optDouble("platform_lu", 1.401298464324817e-45);
                        loudnormInfo.optDouble("version", (double) 0.1F);
                        loudnorm = new DoubleHolder(platformLu);
                    }
                }
            } catch (Throwable t) {
            }
        }

        this.loudnorm = loudnorm;
        this.psInfo = json.optString("ps_info");
    }
}
