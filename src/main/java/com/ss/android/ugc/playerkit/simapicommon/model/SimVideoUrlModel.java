/*
 * Holds one video's play addresses, bit-rate lists and format details, and decides which delivery
 * path fits it. Flags read from PlayerFlagsHolder at call time switch most of the behaviour. The
 * sourceId constructor can seed the chosen quality, video and audio bitrates and dashVideoId from
 * PlayerCache. setBitRates stores the video bit-rate list, may prune it, and then runs
 * adjustBitRates. isDashFormat picks between the format field and the parsed dashJson, and
 * isDashSupported and both bit-rate getters route through it. getUri builds and memoizes
 * cachedUri, which buildUrlKey, equals and hashCode rely on.
 */
package com.ss.android.ugc.playerkit.simapicommon.model;

import app.core.BitRateDescComparator;
import app.core.VideoGear;
import app.core.PlayerCache;
import com.google.gson.annotations.SerializedName;
import app.core.ResolutionUtils;
import app.core.CodecNames;
import core.PlayerFlagsHolder;
import app.core.JsonParser;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimVideoUrlModel extends SimUrlModel {
    public static final long serialVersionUID = 4566748102483196885L;
    /**
     * Set to true by the no-arg constructor, which both constructors here go through.
     */
    public final boolean valid;
    public final int defaultCodecType = -1;
    /**
     * Taken from SystemClock.elapsedRealtime, so it counts milliseconds since boot. It only
     * compares with values from the same boot, not with wall-clock time.
     */
    public final long createTime;
    public String dashJson;
    public String sourceId;
    public long timestamp;
    public String dashVideoId;
    //缓存的码率信息
    public SimBitRate cachedBitRate;
    public int retryCount;

    public String sourceKey;
    public SimAudioBitrate cachedAudioBitrate;

    public String playAddr;
    public Map<String, Object> playAddrMap;
    /**
     * Transient, so Java serialization skips it and a deserialized model has it null; buildUrlKey
     * then falls back to getUri.
     */
    public transient VideoGear playInfo;
    public int bitRateVersion;
    public int codecType;
    public String playAddrKey = "";
    public int isLive;
    public int bitRateIndex;

    public int cancelDownloadTaskReason;
    public String cdnKey;
    public String cachedUri;
    public String ratio;
    /**
     * Null means not parsed yet. parseDashFormat sets it to TRUE or FALSE, and isDashFormat reuses
     * it only while the cacheDashFormat flag is on.
     */
    public Boolean dashFormatCache;
    public Map<String, Object> extraInfo;
    public String format;
    public String label;
    public boolean isEncrypted;

    @SerializedName(value = "duration")
    public double duration;
    @SerializedName(value = "feed_born_time")
    public long pb2AwemeMillis;
    @SerializedName(value = "bit_rate")
    public List<SimBitRate> bitRate;
    public List<SimAudioBitrate> audioBitrates;

    public SimVideoUrlModel() {
        valid = true;
        createTime = SystemClock.elapsedRealtime();
    }

    public SimVideoUrlModel(String sourceId) {
        this();
        this.sourceId = sourceId;
        // Seeding from PlayerCache happens only with the source cache flag on; otherwise these
        // fields stay null until set from outside.
        if (PlayerFlagsHolder.isSourceCacheEnabled()) {
            if (playInfo == null) {
                this.playInfo = PlayerCache.instance.getSelectedQuality(sourceId);
            }
            if (this.cachedBitRate == null) {
                this.cachedBitRate = PlayerCache.instance.getSelectedVideoBitrate(sourceId);
            }
            if (this.cachedAudioBitrate == null) {
                this.cachedAudioBitrate = PlayerCache.instance.getSelectedAudioBitrate(sourceId);
            }
            if (TextUtils.isEmpty(this.dashVideoId)) {
                this.dashVideoId = PlayerCache.instance.getLabel(sourceId);
            }
        }


    }

    /**
     * Acts only when the merge flag is on and both the video and audio lists are non-empty;
     * otherwise the bit rates are left as they are.
     */
    public final void adjustBitRates() {
        if (!PlayerFlagsHolder.isAudioBitrateMergeEnabled()) {
            return;
        }
        if (this.bitRate == null || this.bitRate.isEmpty() || audioBitrates == null || audioBitrates.isEmpty()) {
            return;
        }

        HashMap<String, Integer> audioBitrateSizeMap = new HashMap<>();
        for (SimAudioBitrate audioBitrate : this.audioBitrates) {
            if (audioBitrate.audioMeta != null) {
                audioBitrate.audioMeta.getClass();
            }
        }

        // A video entry's totalBitRate is set only when it is still 0 and the map holds a value
        // for its quality key, so an existing total is never overwritten.
        for (SimBitRate bitRate : this.bitRate) {
            if (audioBitrateSizeMap.get(bitRate.getQualityKey()) != null && bitRate.totalBitRate == 0) {
                bitRate.totalBitRate = bitRate.bitRate + audioBitrateSizeMap.get(bitRate.getQualityKey());
            }
        }
    }

    /**
     * With the filter flag off, the given list is stored by reference. With it on, a filtered copy
     * replaces it and the caller's list is left unmodified. adjustBitRates runs in both cases.
     */
    public final void setBitRates(List<SimBitRate> bitRates) {
        this.bitRate = bitRates;
        if (PlayerFlagsHolder.filterBitRates.getValue()) {
            if (this.bitRate != null) {
                ArrayList bitList = new ArrayList(bitRates);
                // The copy is sorted with BitRateDescComparator, so the pairwise scan below sees
                // entries in that order.
                Collections.sort(bitList, new BitRateDescComparator());

                ArrayList<SimBitRate> needRemove = new ArrayList<>();
                // Each entry is compared with its successor in the sorted copy, and an entry
                // narrower than the next one is marked. For sorted widths 720, 1080, 540: 720 <
                // 1080 marks the first, 1080 < 540 fails, which leaves 1080, 540. Pairs come from
                // the list before any removal, so the last entry is never marked.
                for (int i = 0; i < bitList.size() - 1; i++) {
                    SimBitRate bitRate = (SimBitRate) bitList.get(i);
                    SimBitRate nextBitRate = (SimBitRate) bitList.get(i + 1);
                    int width = bitRate.getVideoWidth();
                    int nextWidth = nextBitRate.getVideoWidth();
                    // A width of zero or below counts as unknown, and such a pair marks nothing.
                    if (width <= 0 || nextWidth <= 0) {
                        continue;
                    }
                    if (width < nextWidth) {
                        needRemove.add(bitRate);
                    }
                }

                if (needRemove.size() > 0) {
                    // List.remove works by object, so each call drops the first element equal to
                    // the marked entry.
                    for (SimBitRate l : needRemove) {
                        bitList.remove(l);
                    }
                }

                this.bitRate = bitList;
            }
        }
        // Runs on whichever list ended up in bitRate, filtered or not.
        adjustBitRates();
    }

    /**
     * With the resolution feature on, this returns without touching dashFormatCache; isDashFormat
     * does not call it in that mode.
     */
    public final void parseDashFormat() {
        if (ResolutionUtils.isFeatureEnabled()) {
            return;
        }
        if (!TextUtils.isEmpty(dashJson)) {
            try {
                // Only the exact value "dash" under the top-level format key gives TRUE. Any other
                // value, a missing key or a parse failure caught below gives FALSE.
                String format = JsonParser.parse(dashJson).toJsonObject().optString("format");
                if (TextUtils.equals(format, "dash"))
                    dashFormatCache = Boolean.TRUE;
                else
                    dashFormatCache = Boolean.FALSE;
            } catch (Throwable ignored) {
                dashFormatCache = Boolean.FALSE;
            }
        } else {
            // A null or empty dashJson counts as non-DASH.
            dashFormatCache = Boolean.FALSE;
        }
    }

    /**
     * With the resolution feature on, the answer comes from the format field alone. Otherwise
     * dashJson is parsed again on each call, unless the cacheDashFormat flag is on and an earlier
     * result exists.
     */
    public final boolean isDashFormat() {
        if (ResolutionUtils.isFeatureEnabled()) {
            return TextUtils.equals("dash", format);
        } else {
            if (PlayerFlagsHolder.cacheDashFormat.getValue()) {
                if (dashFormatCache != null) {
                    return dashFormatCache;
                }
            }
            parseDashFormat();
            // With the feature off, parseDashFormat always leaves a non-null value, so the
            // unboxing here has something to read.
            return dashFormatCache;
        }
    }

    /**
     * True only when the model is DASH and the dashEnabled flag is on.
     */
    public final boolean isDashSupported() {
        if (isDashFormat()) {
            return PlayerFlagsHolder.dashEnabled.getValue();
        }
        return false;
    }

    /**
     * Never returns null: a DASH model or a null list gives an empty list.
     */
    public final List<SimBitRate> getNonDashBitRates() {
        return isDashFormat()? Collections.emptyList() : bitRate == null ? Collections.emptyList() : bitRate;
    }

    /**
     * For a DASH model this returns bitRate as it is, which can be null.
     */
    public final List<SimBitRate> getDashBitRates() {
        return isDashFormat() ? bitRate : Collections.emptyList();
    }

    /**
     * Without playInfo the key is just getUri(). With playInfo, its own url key wins when
     * non-empty. Otherwise the key is getUri() plus the codec name (left out when isBytevc1() is
     * 0) plus "T" and the bit rate; for example "v1" with isBytevc1() 0 and bit rate 800000 gives
     * "v1T800000".
     */
    public final String buildUrlKey() {
        VideoGear info = playInfo;
        if (info != null) {
            String urlKey = info.getUrlKey();
            if (TextUtils.isEmpty(urlKey)) {
                String codecName = CodecNames.codecName(info.isBytevc1());
                return getUri() + (info.isBytevc1() == 0 ? "" : codecName) + "T" + info.getBitRate();
            }
            return urlKey;
        }
        return getUri();
    }

    /**
     * True when either the single address string or the address map has content.
     */
    public final boolean hasPlayAddr() {
        if (!TextUtils.isEmpty(playAddr)) {
            return true;
        } else if (playAddrMap != null && !playAddrMap.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Requires the exact same class, a true super.equals, and matching codecType, sourceId,
     * bitRate, cachedUri, playAddr and dashVideoId. Because getUri fills cachedUri lazily, the
     * result can change once getUri has run on either model.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        SimVideoUrlModel that = (SimVideoUrlModel) o;

        if (codecType != that.codecType) {
            return false;
        }
        if (sourceId != null ? !sourceId.equals(that.sourceId) : that.sourceId != null) {
            return false;
        }
        if (bitRate != null ? !bitRate.equals(that.bitRate) : that.bitRate != null) {
            return false;
        }
        if (cachedUri != null ? !cachedUri.equals(that.cachedUri) : that.cachedUri != null) {
            return false;
        }
        if (playAddr != null ? !playAddr.equals(that.playAddr) : that.playAddr != null) {
            return false;
        }
        return dashVideoId != null ? dashVideoId.equals(that.dashVideoId) : that.dashVideoId == null;
    }

    @Override
    public final String getFileCheckSum() {
        return fileCheckSum;
    }

    @Override
    public final void setFileCheckSum(String fileCheckSum) {
        this.fileCheckSum = fileCheckSum;
    }

    /**
     * A non-empty urlKey is returned directly and never cached.
     */
    @Override
    public final String getUri() {
        if (!TextUtils.isEmpty(urlKey)) {
            return urlKey;
        } else {
            // Built once and then reused: uri, then ratio (nothing if null), then the codec name
            // (nothing for codecType 0). For example uri "u", ratio "540p" and codecType 0 give
            // "u540p". A null uri caches an empty string. After the first build, later changes to
            // uri, ratio or codecType do not show.
            if (cachedUri == null) {
                String codecName = CodecNames.codecName(codecType);
                if (codecType == 0) {
                    codecName = "";
                }
                cachedUri = uri != null ? uri + (ratio != null ? ratio : "") + codecName : "";
            }
        }
        return cachedUri;
    }

    /**
     * Mixes the same fields that equals compares, so equal models share a hash code; it too shifts
     * once cachedUri is filled.
     */
    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (sourceId != null ? sourceId.hashCode() : 0);
        result = 31 * result + codecType;
        result = 31 * result + (bitRate != null ? bitRate.hashCode() : 0);
        result = 31 * result + (cachedUri != null ? cachedUri.hashCode() : 0);
        result = 31 * result + (playAddr != null ? playAddr.hashCode() : 0);
        result = 31 * result + (dashVideoId != null ? dashVideoId.hashCode() : 0);
        return result;
    }

    /**
     * mVr is always printed as false.
     */
    @Override
    public final String toString() {
        return "SimVideoUrlModel{" +
                "uri='" + uri + '\'' +
                ", urlList=" + urlList + "sourceId='" + sourceId + '\'' +
                ",dashVideoID=" + dashVideoId + '\'' +
                ", ratio='" + ratio + '\'' +
                ", mVr=" + false +
                ", duration=" + duration +
                ", bitRate=" + bitRate +
                ", createTime=" + createTime +
                ", codecType=" + codecType + '}';
    }

    @Override
    public final String getaK() {
        return aK;
    }

    @Override
    public final void setaK(String aK) {
        this.aK = aK;
    }
}
