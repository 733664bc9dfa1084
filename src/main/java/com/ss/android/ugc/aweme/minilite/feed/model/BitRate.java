/*
 * Gson fills one quality gear per element of Video's bit_rate list, each with its own play
 * address. The getters return the raw fields unchanged.
 */
package com.ss.android.ugc.aweme.minilite.feed.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.minilite.base.model.UrlModel;

import java.io.Serializable;

/**
 * One entry of a video's bit_rate list: a quality gear with its own play address (the keys of the
 * player's SimBitRate, which reads the same JSON).
 */
public class BitRate implements Serializable {
    @SerializedName("bit_rate")
    public int bitRate;
    @SerializedName("gear_name")
    public String gearName;
    @SerializedName("quality_type")
    public int qualityType;
    @SerializedName("is_bytevc1")
    public int isBytevc1;
    @SerializedName("play_addr")
    public UrlModel playAddr;
    @SerializedName("video_extra")
    public String videoExtra;

    public int getBitRate() {
        return bitRate;
    }

    public String getGearName() {
        return gearName;
    }

    public int getQualityType() {
        return qualityType;
    }

    /**
     * Returns the int from is_bytevc1 as received, not a boolean, so callers compare it
     * themselves. A missing key gives 0.
     */
    public int isBytevc1() {
        return isBytevc1;
    }
}
