/*
 * parse never throws: a null, empty or malformed text, or any Throwable from JSONObject, leaves
 * json null. toJsonObject and toJson return that same object, and getVideoInfo builds a VideoInfo
 * that holds only the video id.
 */
package app.core;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * A parsed JSON text (a video's meta, a dash description): its object, or none when the text is
 * empty or not a JSON object.
 */
public final class JsonParser {
    public final JSONObject json;

    public JsonParser(JSONObject json) {
        this.json = json;
    }

    public static JsonParser parse(String text) {
        JSONObject json = null;
        if (!TextUtils.isEmpty(text)) {
            try {
                json = new JSONObject(text);
            } catch (Throwable ignored) {
            }
        }
        return new JsonParser(json);
    }

    public JSONObject toJsonObject() {
        return json;
    }

    public JSONObject toJson() {
        return json;
    }

    /** The video info in the meta ("video_id"), or null when the meta names none. */
    public VideoInfo getVideoInfo() {
        // optString returns "" for a missing key, so a missing "video_id" and an empty one both
        // give null.
        if (json == null || TextUtils.isEmpty(json.optString("video_id"))) {
            return null;
        }
        VideoInfo info = new VideoInfo();
        info.vid = json.optString("video_id");
        return info;
    }

    public static final class VideoInfo {
        public String vid;
    }
}
