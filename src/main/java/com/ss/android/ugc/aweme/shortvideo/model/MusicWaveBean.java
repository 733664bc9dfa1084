package com.ss.android.ugc.aweme.shortvideo.model;

import X.SerializedKey;

import java.io.Serializable;

public final class MusicWaveBean implements Serializable {


    @SerializedKey(value = "music_length")
    public long musicLength;

    @SerializedKey(value = "video_length")
    public long videoLenght;

    /**
     * Starts empty rather than null, so unset wave data reads as zero points.
     */
    @SerializedKey(value = "music_wave_ary")
    public float[] musicWavePointArray = new float[0];

}
