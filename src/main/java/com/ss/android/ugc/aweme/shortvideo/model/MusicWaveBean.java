/*
 * A Gson-mapped holder for a music length, a video length and waveform points; the point array
 * starts empty rather than null.
 */
package com.ss.android.ugc.aweme.shortvideo.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class MusicWaveBean implements Serializable {


    @SerializedName(value = "music_length")
    public long musicLength;

    @SerializedName(value = "video_length")
    public long videoLenght;

    @SerializedName(value = "music_wave_ary")
    public float[] musicWavePointArray = new float[0];

}
