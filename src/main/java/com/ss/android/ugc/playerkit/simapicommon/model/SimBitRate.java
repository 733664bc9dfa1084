/*
 * Holds one bitrate entry that Gson fills from the API keys, plus fields set later. The getters
 * that read the nested SimUrlModel check it for null first.
 */
package com.ss.android.ugc.playerkit.simapicommon.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One bitrate of a video: its rate, codec, address, size and extra JSON. totalBitRate adds the
 * matching audio rate once SimVideoUrlModel.adjustBitRates has run.
 */
public class SimBitRate {
    @SerializedName("bit_rate")
    public int bitRate;
    public int totalBitRate;
    public String gearName;
    @SerializedName("is_bytevc1")
    public int codec;
    @SerializedName("play_addr")
    public SimUrlModel playAddr;
    public long size;
    public String videoExtra;
    public String fidProfileLabels;

    public int getBitRate() {
        return bitRate;
    }

    /** The quality this rate stands for (its gear name); rates of one quality share it. */
    public String getQualityKey() {
        // May be null, since gearName has no initial value.
        return gearName;
    }

    /** The picture width of this rate's address, 0 when it has none. */
    public int getVideoWidth() {
        return playAddr != null ? playAddr.width : 0;
    }

    public long getSize() {
        return size;
    }

    /** The CDN urls of this rate's address, null when it has none. */
    public List<String> urlList() {
        // Returns the address's own list, not a copy, so changes made through it show in the
        // model.
        return playAddr != null ? playAddr.urlList : null;
    }
}
