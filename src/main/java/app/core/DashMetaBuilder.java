/*
 * Turns lists of video and audio bit rates plus a metadata JSON string into a nested map of DASH
 * parameters. Top-level entries carry the video id, the duration in seconds and the profile
 * labels, while a nested dynamic_video map holds one map per video bit rate and one per audio bit
 * rate. Each video entry takes values from the VideoModel parsed from that bit rate's videoExtra
 * JSON when there is one, and otherwise uses the SimBitRate fields. Audio entries hold fixed zero
 * or null values that depend only on whether audioMeta is present.
 */
package app.core;

import android.text.TextUtils;

import com.ss.android.ugc.playerkit.simapicommon.model.SimAudioBitrate;
import com.ss.android.ugc.playerkit.simapicommon.model.SimBitRate;
import com.ss.android.ugc.playerkit.simapicommon.model.SimUrlModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import org.json.JSONObject;

public final class DashMetaBuilder {
    /**
     * Builds a new HashMap on each call. Every element of videoBitRates is cast to SimBitRate and
     * every element of audioBitRates to SimAudioBitrate, and both lists are iterated directly, so
     * neither may be null.
     */
    public static Map buildDashParams(List videoBitRates, List audioBitRates, String metaJson, String videoId, int durationMs, String didProfileLabels, String vidProfileLabels) {
        List videoExtra;
        VideoModel videoModel;
        // If the parsed metadata yields no JSONObject, video_meta is stored as null rather than
        // left out of the map.
        JSONObject metaObject = JsonParser.parse(metaJson).toJsonObject();
        HashMap paramsMap = new HashMap();
        paramsMap.put("enable_video_dash_reconstruct", 1);
        paramsMap.put("video_meta", metaObject != null ? metaObject.optString("video_meta") : null);
        paramsMap.put("video_id", videoId);
        // Duration arrives in milliseconds and is stored as float seconds; for example, 15500 ms
        // becomes 15.5f.
        paramsMap.put("video_duration", Float.valueOf(((float) durationMs) / 1000.0f));
        paramsMap.put("media_type", "video");
        paramsMap.put("did_profile_labels", didProfileLabels);
        paramsMap.put("vid_profile_labels", vidProfileLabels);
        HashMap dynamicMap = new HashMap();
        dynamicMap.put("dynamic_type", "segment_base");
        ArrayList videoList = new ArrayList();
        for (SimBitRate simBitRate : (List<SimBitRate>) videoBitRates) {
            // A null or empty videoExtra skips parsing, so rawJson stays null and every
            // JSON-derived field below falls back to null or to the SimBitRate value.
            if (TextUtils.isEmpty(simBitRate.videoExtra)) {
                videoModel = null;
            } else {
                videoModel = VideoModel.parse(simBitRate.videoExtra);
            }
            int realBitrate = simBitRate.bitRate;
            JSONObject rawJson = videoModel != null ? videoModel.rawJson : null;
            if (rawJson != null) {
                // real_bitrate from the JSON replaces the bitRate field only when the key is
                // present; for example, bitRate 800000 with real_bitrate 750000 stores 750000.
                realBitrate = rawJson.optInt("real_bitrate", realBitrate);
            }

            HashMap dynamicVideoMap = new HashMap();
            dynamicVideoMap.put("real_bitrate", Integer.valueOf(realBitrate));
            // fps is always stored as a long zero, whatever the input.
            dynamicVideoMap.put("fps", 0L);
            dynamicVideoMap.put("definition", rawJson != null ? rawJson.optString("definition") : null);
            dynamicVideoMap.put("quality", rawJson != null ? rawJson.optString("quality") : null);
            dynamicVideoMap.put("vtype", "dash");
            SimUrlModel playAddr = simBitRate.playAddr;
            // Width, height and file hash come from playAddr, and each becomes null when playAddr
            // is absent.
            dynamicVideoMap.put("vwidth", playAddr != null ? Integer.valueOf(playAddr.width) : null);
            SimUrlModel playAddr1 = simBitRate.playAddr;
            dynamicVideoMap.put("vheight", playAddr1 != null ? Integer.valueOf(playAddr1.height) : null);
            dynamicVideoMap.put("bitrate", Integer.valueOf(simBitRate.bitRate));
            dynamicVideoMap.put("size", simBitRate.getSize());
            dynamicVideoMap.put("codec_type", CodecNames.codecName(simBitRate.codec));
            SimUrlModel playAddr2 = simBitRate.playAddr;
            dynamicVideoMap.put("file_hash", playAddr2 != null ? playAddr2.fileHash : null);
            dynamicVideoMap.put("file_id", rawJson != null ? rawJson.optString("file_id") : null);

            videoExtra = simBitRate.urlList();
            // The first four URLs from urlList map to main_url and backup_url_1 to backup_url_3.
            // getOrNull returns null past the end of the list, and a null URL leaves its key out
            // of the map instead of storing null. A list of two URLs therefore yields only
            // main_url and backup_url_1, and any URL after the fourth is not used.
            Object mainUrl = videoExtra != null ? CollectionsKt.getOrNull((List<String>) videoExtra, 0) : null;
            if (mainUrl != null) {
                dynamicVideoMap.put("main_url", mainUrl);
            }
            videoExtra = simBitRate.urlList();
            Object backupUrl1 = videoExtra != null ? CollectionsKt.getOrNull((List<String>) videoExtra, 1) : null;
            if (backupUrl1 != null) {
                dynamicVideoMap.put("backup_url_1", backupUrl1);
            }
            videoExtra = simBitRate.urlList();
            Object backupUrl2 = videoExtra != null ? CollectionsKt.getOrNull((List<String>) videoExtra, 2) : null;
            if (backupUrl2 != null) {
                dynamicVideoMap.put("backup_url_2", backupUrl2);
            }
            videoExtra = simBitRate.urlList();
            Object backupUrl3 = videoExtra != null ? CollectionsKt.getOrNull((List<String>) videoExtra, 3) : null;
            if (backupUrl3 != null) {
                dynamicVideoMap.put("backup_url_3", backupUrl3);
            }
            dynamicVideoMap.put("sub_info", rawJson != null ? rawJson.optString("sub_info") : null);
            dynamicVideoMap.put("fid_profile_labels", simBitRate.fidProfileLabels);
            videoList.add(dynamicVideoMap);
        }
        dynamicMap.put("dynamic_video_list", videoList);
        ArrayList audioList = new ArrayList();
        for (Object item : audioBitRates) {
            SimAudioBitrate audioBitrate = (SimAudioBitrate) item;
            HashMap audioMap = new HashMap();
            // Audio values depend only on audioMeta: when it is present, real_bitrate, bitrate and
            // size are 0L, and when it is absent they are null; every other audio key is stored as
            // null.
            audioMap.put("real_bitrate", audioBitrate.audioMeta != null ? Long.valueOf(0L) : null);
            audioMap.put("quality", null);
            audioMap.put("vtype", "dash");
            audioMap.put("bitrate", audioBitrate.audioMeta != null ? Long.valueOf(0L) : null);
            audioMap.put("size", audioBitrate.audioMeta != null ? Long.valueOf(0L) : null);
            audioMap.put("codec_type", null);
            audioMap.put("file_hash", null);
            audioMap.put("main_url", null);
            audioMap.put("backup_url_1", null);
            audioMap.put("backup_url_2", null);
            audioMap.put("sub_info", null);
            audioMap.put("file_id", null);
            audioMap.put("fid_profile_labels", null);
            audioList.add(audioMap);
        }

        dynamicMap.put("dynamic_audio_list", audioList);
        // The nested map is attached only after both lists are complete.
        paramsMap.put("dynamic_video", dynamicMap);

        return paramsMap;
    }
}
