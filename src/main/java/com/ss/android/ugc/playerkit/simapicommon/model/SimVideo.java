/*
 * Holds a video description read from JSON through Gson and derives playback models from it. It
 * decides whether the stream is DASH, either from the `format` field or by parsing the `meta` JSON
 * and caching the answer in `dashFlag`. Each playback getter then copies bit rates, audio rates,
 * meta, labels and a dynamic-video description into the H.264 model (`playAddr`, codec 0) and the
 * ByteVC1 model (`playAddrBytevc1`, codec 1). The dynamic description is a JSON string when the
 * `useVideoModelV2` flag is off and a map when it is on; each is built on first need and stored in
 * its field.
 */
package com.ss.android.ugc.playerkit.simapicommon.model;

import app.core.CodecNames;
import app.core.DashMetaBuilder;
import kotlin.collections.EmptyList;
import app.core.PlayerFeatureFlags;
import com.google.gson.annotations.SerializedName;
import app.core.JsonParser;
import kotlin.collections.CollectionsKt;
import app.core.ResolutionUtils;
import app.core.SerializableMarker;
import app.core.VideoModel;

import android.text.TextUtils;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SimVideo implements Serializable {
    @SerializedName("is_drm_source")
    public boolean enableIntertrustDrm;

    @SerializedName("token_auth")
    public SimPlayTokenAuth drmTokenAuth;

    @SerializedName("need_set_token")
    public boolean needSetCookie;

    public SimVideoUrlModel playAddr;

    @SerializedName("height")
    public int height;

    @SerializedName("width")
    public int width;

    @SerializedName("ratio")
    public String ratio;

    @SerializedName("big_thumbs")
    public List<JsonElement> videoThumbs;

    @SerializedName(value = "bit_rate")
    public List<SimBitRate> bitRate;

    @SerializedName("meta")
    public String meta;

    @SerializedName("cdn_url_expired")
    public long cdnUrlExpired;

    /**
     * Cache for the JSON dynamic-video description; a non-empty value already present is returned
     * as is by `getDynamicVideoJson`.
     */
    @SerializedName("video_model")
    public String dVideoModel;

    /**
     * Cache for the map form of the dynamic-video description, read and filled by
     * `getDynamicVideoMap`.
     */
    @SerializedName("video_model_v2")
    public Map<String, Object> dVideoModelV2;

    @SerializedName(value = "bit_rate_audio")
    public List<SimAudioBitrate> audioBitrate;

    /**
     * Null until `checkDashFormat` runs; `isDash` unboxes it after making sure it is set.
     */
    public Boolean dashFlag;

    public Object origin;

    @SerializedName(value = "play_addr_lowbr")
    public SimUrlModel playAddrLowbr;

    @SerializedName(value = "duration")
    public int videoLength;


    @SerializedName(value = "did_profile_labels")
    public String didProfileLabels;

    @SerializedName(value = "vid_profile_labels")
    public String vidProfileLabels;

    @SerializedName(value = "aweme_born_time")
    public long pb2AwemeMillis;

    public String tag = "";

    @SerializedName("is_bytevc1")
    public Integer isBytevc1;

    @SerializedName("is_long_video")
    public Integer isLongVideo;

    @SerializedName(value = "play_addr_h264")
    public SimVideoUrlModel h264PlayAddr;

    public SimVideoUrlModel playAddrBytevc1;

    @SerializedName("cla_info")
    public SerializableMarker claInfo;

    public String format;

    /**
     * Parsed form of `meta`, filled once by `getVideoMeta`.
     */
    public JsonParser videoMeta;

    /**
     * When the `ResolutionUtils` feature is on, this returns without touching `dashFlag`, because
     * `isDash` then reads `format` instead. Otherwise `dashFlag` is true only when `meta` parses
     * as an object whose "format" is "dash". For example, {"format":"dash"} gives true, while
     * empty meta, "mp4" or unparsable text give false.
     */
    public final void checkDashFormat() {
        if (ResolutionUtils.isFeatureEnabled()) {
            return;
        }
        boolean isDashFormat = false;
        if (!TextUtils.isEmpty(meta)) {
            try {
                JSONObject jsonObject = new JSONObject(meta);
                isDashFormat = TextUtils.equals(jsonObject.optString("format"), "dash");
            }   catch (Throwable ignored) { }
        }
        dashFlag = isDashFormat;
    }

    /**
     * The `!=` test compares list identity, so a model that already holds this exact `bitRate`
     * list is left alone, and it is refilled after `bitRate` is replaced. Within each block the
     * lists are assigned before `adjustBitRates`, and `dashJson` before `parseDashFormat`, so
     * those calls see this video's values. Both dynamic-video builders read `playAddr.uri`, not
     * the ByteVC1 uri.
     */
    public final void applyBitRates() {
        if (this.playAddrBytevc1 != null && this.playAddrBytevc1.getNonDashBitRates() != this.bitRate) {
            this.playAddrBytevc1.setBitRates(this.bitRate);
            this.playAddrBytevc1.audioBitrates = audioBitrate;
            playAddrBytevc1.adjustBitRates();
            playAddrBytevc1.duration = videoLength;
            playAddrBytevc1.codecType = 1;
            playAddrBytevc1.dashJson = meta;
            playAddrBytevc1.parseDashFormat();
            playAddrBytevc1.format = format;
            playAddrBytevc1.playAddr = getDynamicVideoJson();
            playAddrBytevc1.playAddrMap = getDynamicVideoMap();
            playAddrBytevc1.sourceKey = didProfileLabels;
            playAddrBytevc1.cdnKey = vidProfileLabels;
        }

        // Same refill for the H.264 model, tagged with codec type 0.
        if (this.playAddr != null && this.playAddr.getNonDashBitRates() != this.bitRate) {
            this.playAddr.setBitRates(this.bitRate);
            this.playAddr.audioBitrates = audioBitrate;
            playAddr.adjustBitRates();
            playAddr.duration = videoLength;
            playAddr.codecType = 0;
            playAddr.dashJson = meta;
            playAddr.parseDashFormat();
            playAddr.format = format;
            playAddr.playAddr = getDynamicVideoJson();
            playAddr.playAddrMap = getDynamicVideoMap();
            playAddr.sourceKey = didProfileLabels;
            playAddr.cdnKey = vidProfileLabels;
        }
    }

    /**
     * A DASH video reports an empty list here. A non-DASH video returns `bitRate` itself, which
     * may be null.
     */
    public final List<SimBitRate> getBitRateList() {
        if (isDash()) {
            return Collections.emptyList();
        } else {
            return this.bitRate;
        }
    }

    /**
     * Parses `meta` on first call and reuses the result afterwards; empty meta is parsed as null.
     */
    public final JsonParser getVideoMeta() {
        JsonParser meta = this.videoMeta;
        if (meta == null) {
            if (TextUtils.isEmpty(this.meta)) {
                meta = JsonParser.parse(null);
            } else {
                meta = JsonParser.parse(this.meta);
            }
            this.videoMeta = meta;
        }
        return meta;
    }

    /**
     * Returns the ByteVC1 model only when its URL list still has a non-empty entry after filtering
     * and its uri is non-empty. In every other case it returns the H.264 model, which may be null.
     */
    public final SimVideoUrlModel getPlayAddr() {
        applyBitRates();
        SimVideoUrlModel bytevcModel = this.playAddrBytevc1;
        if (bytevcModel != null) {
            bytevcModel.codecType = 1;
            bytevcModel.ratio = ratio;
        }

        SimVideoUrlModel h264Model = this.playAddr;
        if (h264Model != null) {
            h264Model.codecType = 0;
            h264Model.ratio = ratio;
        }

        SimVideoUrlModel model = this.playAddr;

        if (bytevcModel != null) {
            List<String> urls = bytevcModel.urlList;
            if (urls != null && !urls.isEmpty()) {
                // The filtered list replaces `urlList` even when the H.264 model is returned. For
                // example, ["", "u"] becomes ["u"], and with a non-empty uri the ByteVC1 model is
                // chosen.
                final List<String> validUrls = new ArrayList<>();
                for (final String url : urls) {
                    if (!TextUtils.isEmpty(url)) {
                        validUrls.add(url);
                    }
                }
                bytevcModel.urlList = validUrls;

                if (!validUrls.isEmpty() && !TextUtils.isEmpty(bytevcModel.getUri())) {
                    model = this.playAddrBytevc1;
                }
            }
        }

        return model;
    }

    /**
     * Refreshes codec type and ratio on every call, so the caller gets current values.
     */
    public final SimVideoUrlModel getPlayAddrBytevc1() {
        applyBitRates();
        if (this.playAddrBytevc1 != null) {
            this.playAddrBytevc1.codecType = 1;
            this.playAddrBytevc1.ratio = ratio;
        }
        return playAddrBytevc1;
    }

    public final SimVideoUrlModel getPlayAddrH264() {
        applyBitRates();
        if (this.playAddr != null) {
            this.playAddr.codecType = 0;
            this.playAddr.ratio = ratio;
        }
        return playAddr;
    }

    /**
     * If any of vid, auth or token is non-empty, the token's vid is returned as is, even if it is
     * empty. If all three are empty, the token's vid is returned only when hosts is non-empty.
     * Otherwise the vid comes from the parsed meta's video info, or null when there is none.
     */
    public final String getDrmVid() {
        if (this.drmTokenAuth != null) {
            if (TextUtils.isEmpty(this.drmTokenAuth.vid)
                    && TextUtils.isEmpty(this.drmTokenAuth.auth)
                    && TextUtils.isEmpty(this.drmTokenAuth.token)) {
                List<String> hosts = this.drmTokenAuth.hosts;
                if (hosts != null && hosts.size() != 0) {
                    return this.drmTokenAuth.vid;
                }
            } else {
                return this.drmTokenAuth.vid;
            }
        }
        if (getVideoMeta().getVideoInfo() == null) {
            return null;
        }
        return getVideoMeta().getVideoInfo().vid;
    }

    /**
     * The map is built only when the V2 flag is on and the video is DASH. In any other case the
     * stored field is returned unchanged, which may be null.
     */
    public final Map<String, Object> getDynamicVideoMap() {
        if (PlayerFeatureFlags.useVideoModelV2.getValue() && isDash()) {
            Map<String, Object> result = this.dVideoModelV2;
            if (result != null) {
                return result;
            }
            result = null;
            if (isDash()) {
                List bitRates = this.bitRate;
                // Null lists become empty lists, so the emptiness check below works. Nothing is
                // built when both lists are empty.
                if (bitRates == null) {
                    bitRates = EmptyList.INSTANCE;
                }
                List audioBitRates = this.audioBitrate;
                if (audioBitRates == null) {
                    audioBitRates = EmptyList.INSTANCE;
                }
                if (!bitRates.isEmpty() || !audioBitRates.isEmpty()) {
                    try {
                        // Any exception leaves `result` null.
                        result = DashMetaBuilder.buildDashParams(
                                bitRates,
                                audioBitRates,
                                this.meta,
                                this.playAddr != null ? playAddr.uri : null,
                                this.videoLength,
                                this.didProfileLabels,
                                this.vidProfileLabels
                        );
                    } catch (Throwable ignored) { }
                }
            }
            // A null result is stored too, so the next call tries to build again.
            this.dVideoModelV2 = result;
            return result;
        }
        return this.dVideoModelV2;
    }

    /**
     * Mirror of `getDynamicVideoMap`: the JSON string is built only when the V2 flag is off and
     * the video is DASH.
     */
    public final String getDynamicVideoJson() {
        if (!PlayerFeatureFlags.useVideoModelV2.getValue() && isDash()) {
            if (!TextUtils.isEmpty(dVideoModel)) {
                return dVideoModel;
            }
            String result = null;
            if (isDash()) {
                List bitRates = this.bitRate;
                if (bitRates == null) {
                    bitRates = EmptyList.INSTANCE;
                }
                List audioBitRates = this.audioBitrate;
                if (audioBitRates == null) {
                    audioBitRates = EmptyList.INSTANCE;
                }
                String uri = this.playAddr != null ? playAddr.uri : null;
                if (!bitRates.isEmpty() || !audioBitRates.isEmpty()) {
                    // Any failure while building the dash model leaves the result null
                    try {
                        // Only the "video_meta" entry of the parsed meta is copied into the root
                        // object.
                        JSONObject metaJson = JsonParser.parse(this.meta).toJson();
                        JSONObject root = new JSONObject();
                        root.put("enable_video_dash_reconstruct", 1);
                        root.put("video_meta", metaJson != null ? metaJson.optString("video_meta") : null);
                        root.put("video_id", uri);
                        // Duration is divided by 1000 as a float; for example, 15500 becomes 15.5.
                        root.put("video_duration", Float.valueOf(this.videoLength / 1000.0F));
                        root.put("media_type", "video");
                        root.put("did_profile_labels", this.didProfileLabels);
                        root.put("vid_profile_labels", this.vidProfileLabels);

                        JSONObject dynamicVideo = new JSONObject();
                        dynamicVideo.put("dynamic_type", "segment_base");

                        JSONArray videoList = new JSONArray();
                        // Builds one entry per video bit rate. Keys whose value is null are
                        // dropped, because org.json's `put` removes a key when given null.
                        for (SimBitRate rate : (List<SimBitRate>) bitRates) {
                            JSONObject extra;
                            if (!TextUtils.isEmpty(rate.videoExtra)) {
                                extra = VideoModel.parse(rate.videoExtra).rawJson;
                            } else {
                                extra = null;
                            }
                            int realBitrate;
                            // Prefers "real_bitrate" from the rate's parsed `videoExtra`, falling
                            // back to `rate.bitRate`. For example, an extra with real_bitrate
                            // 900000 overrides a bitRate of 800000.
                            if (extra != null) {
                                realBitrate = extra.optInt("real_bitrate", rate.bitRate);
                            } else {
                                realBitrate = rate.bitRate;
                            }
                            JSONObject video = new JSONObject();
                            video.put("real_bitrate", realBitrate);
                            video.put("fps", 0L);
                            video.put("definition", extra != null ? extra.optString("definition") : null);
                            video.put("quality", extra != null ? extra.optString("quality") : null);
                            video.put("vtype", "dash");
                            SimUrlModel widthAddr = rate.playAddr;
                            Integer vwidth = widthAddr != null ? widthAddr.width : null;
                            video.put("vwidth", vwidth);
                            SimUrlModel heightAddr = rate.playAddr;
                            Integer vheight = heightAddr != null ? heightAddr.height : null;
                            video.put("vheight", vheight);
                            video.put("bitrate", rate.bitRate);
                            video.put("size", rate.getSize());
                            video.put("codec_type", CodecNames.codecName(rate.codec));
                            SimUrlModel hashAddr = rate.playAddr;
                            video.put("file_hash", hashAddr != null ? hashAddr.fileHash : null);
                            video.put("file_id", extra != null ? extra.optString("file_id") : null);
                            // URL positions 0 to 3 map to main_url and backup_url_1 to
                            // backup_url_3, and positions that do not exist are skipped. For
                            // example, a two-URL list yields only main_url and backup_url_1.
                            List<String> mainUrls = rate.urlList();
                            if (mainUrls != null) {
                                String url = CollectionsKt.getOrNull(mainUrls, 0);
                                if (url != null) {
                                    video.put("main_url", url);
                                }
                            }
                            List<String> backupUrls1 = rate.urlList();
                            if (backupUrls1 != null) {
                                String url = CollectionsKt.getOrNull(backupUrls1, 1);
                                if (url != null) {
                                    video.put("backup_url_1", url);
                                }
                            }
                            List<String> backupUrls2 = rate.urlList();
                            if (backupUrls2 != null) {
                                String url = CollectionsKt.getOrNull(backupUrls2, 2);
                                if (url != null) {
                                    video.put("backup_url_2", url);
                                }
                            }
                            List<String> backupUrls3 = rate.urlList();
                            if (backupUrls3 != null) {
                                String url = CollectionsKt.getOrNull(backupUrls3, 3);
                                if (url != null) {
                                    video.put("backup_url_3", url);
                                }
                            }
                            video.put("sub_info", extra != null ? extra.optString("sub_info") : null);
                            video.put("fid_profile_labels", rate.fidProfileLabels);
                            videoList.put(video);
                        }
                        dynamicVideo.put("dynamic_video_list", videoList);

                        JSONArray audioList = new JSONArray();
                        // Audio entries carry no URLs. Bitrate, size and real_bitrate are 0 when
                        // `audioMeta` is present and are dropped otherwise; every other key is put
                        // with null and so never appears.
                        for (SimAudioBitrate audio : (List<SimAudioBitrate>) audioBitRates) {
                            JSONObject item = new JSONObject();
                            item.put("real_bitrate", audio.audioMeta != null ? Long.valueOf(0L) : null);
                            item.put("quality", null);
                            item.put("vtype", "dash");
                            item.put("bitrate", audio.audioMeta != null ? Long.valueOf(0L) : null);
                            item.put("size", audio.audioMeta != null ? Long.valueOf(0L) : null);
                            item.put("codec_type", null);
                            item.put("file_hash", null);
                            item.put("main_url", null);
                            item.put("backup_url_1", null);
                            item.put("backup_url_2", null);
                            item.put("sub_info", null);
                            item.put("file_id", null);
                            item.put("fid_profile_labels", null);
                            audioList.put(item);
                        }
                        dynamicVideo.put("dynamic_audio_list", audioList);
                        root.put("dynamic_video", dynamicVideo);
                        result = root.toString();
                    } catch (Throwable ignored) { }
                }
            }
            // A null result is cached as well and is rebuilt on the next call.
            dVideoModel = result;
            return result;
        }
        return dVideoModel;
    }

    /**
     * With the `ResolutionUtils` feature on, the answer comes from the `format` string. Otherwise
     * the meta is parsed again on every call, unless `cacheDashFormat` is on and `dashFlag` is
     * already set. In that branch `checkDashFormat` always assigns `dashFlag`, so the unboxing
     * below sees a value.
     */
    public final boolean isDash() {
        if (ResolutionUtils.isFeatureEnabled()) {
            return TextUtils.equals("dash", format);
        }
        if (!PlayerFeatureFlags.cacheDashFormat.getValue() || dashFlag == null) {
            checkDashFormat();
        }
        return dashFlag;
    }

    /**
     * Calling both getters can build and cache whichever form the current flag allows.
     */
    public final boolean hasDynamicVideo() {
        return !TextUtils.isEmpty(getDynamicVideoJson()) || getDynamicVideoMap() != null;
    }

    /**
     * Recomputes `dashFlag` right away so it matches the new meta; `videoMeta` is not cleared
     * here.
     */
    public final void setMeta(String meta) {
        this.meta = meta;
        checkDashFormat();
    }

    /**
     * Several labels are printed with empty values rather than field contents.
     */
    @Override
    public final String toString() {
        return "SimVideo{" +
                "playAddr=" + playAddr +
                ", playAddrBytevc1=" + playAddrBytevc1 +
                ", height=" + height +
                ", width=" + width +
                ", ratio='" + ratio + '\'' +
                ", downloadAddr=" + "" +
                ", hasWaterMark=" + "" +
                ", videoLength=" + videoLength +
                ", bitRate=" + bitRate +
                ", newDownloadAddr=" + "" +
                ", suffixLogoAddr=" + "" +
                ", hasSuffixWaterMark=" + "" +
                ", needSetCookie=" + needSetCookie +
                ", misc_download_addrs=" + "" +
                ", isCallback=" + "" +
                '}';
    }
}
