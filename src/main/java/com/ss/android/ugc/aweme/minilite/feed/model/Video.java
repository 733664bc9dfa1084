/*
 * Gson fills this from the "video" object of a feed item. Play addresses per codec become
 * VideoUrlModel, covers and download addresses become UrlModel, dimensions and lengths become
 * ints, and the quality gears become a list of BitRate entries.
 */
package com.ss.android.ugc.aweme.minilite.feed.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.FakeLandscapeInfo;
import com.ss.android.ugc.aweme.feed.model.video.PlayTokenAuth;
import com.ss.android.ugc.aweme.minilite.base.model.UrlModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class Video implements Serializable {
    @SerializedName("play_addr")
    public VideoUrlModel playAddr;
    @SerializedName("cover")
    public UrlModel cover;
    @SerializedName("origin_cover")
    public UrlModel originCover;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    /**
     * Milliseconds, from the "duration" key.
     */
    @SerializedName("duration")
    public int videoLength;
    @SerializedName("ratio")
    public String ratio;
    @SerializedName("play_addr_bytevc1")
    public VideoUrlModel playAddrBytevc1;
    @SerializedName("play_addr_h264")
    public VideoUrlModel h264PlayAddr;
    @SerializedName("is_drm_source")
    public boolean enableIntertrustDrm;
    /**
     * The "video_model" value is stored as raw text; a JSON object under that key fails the parse
     * rather than being turned into text.
     */
    @SerializedName("video_model")
    public String dVideoModel;
    @SerializedName("play_addr_dns_result")
    public HashMap<String, Object> playAddrDnsResult;
    @SerializedName("is_callback")
    public boolean isCallback;
    @SerializedName("dynamic_cover")
    public UrlModel dynamicCover;
    @SerializedName("animated_cover")
    public UrlModel animatedCover;
    @SerializedName("caption_download_addr")
    public UrlModel captionDownloadAddr;
    @SerializedName("new_download_addr")
    public UrlModel newDownloadAddr;
    @SerializedName("ui_alike_download_addr")
    public UrlModel uiAlikeAddr;
    @SerializedName("download_addr")
    public UrlModel downloadAddr;
    @SerializedName("download_suffix_logo_addr")
    public UrlModel suffixLogoAddr;
    @SerializedName("has_watermark")
    public boolean hasWaterMark;
    @SerializedName("has_download_suffix_logo_addr")
    public boolean hasSuffixWaterMark;
    @SerializedName("meta")
    public String meta;
    @SerializedName("misc_download_addrs")
    public String miscDownloadAddrs;
    /**
     * Null when the key is absent; an empty JSON array gives an empty list.
     */
    @SerializedName("bit_rate")
    public List<BitRate> bitRate;
    /**
     * Read from "real_duration", apart from videoLength, which comes from "duration"; neither is
     * computed from the other here.
     */
    @SerializedName("real_duration")
    public int pilotLength;
    @SerializedName("fake_landscape_video_info")
    public FakeLandscapeInfo fakeLandscapeInfo;
    @SerializedName("token_auth")
    public PlayTokenAuth drmTokenAuth;
    @SerializedName("need_set_token")
    public boolean needSetCookie;
    public UrlModel cachedOuterCoverUrl;
    public int[] cachedOuterCoverSize;
}
