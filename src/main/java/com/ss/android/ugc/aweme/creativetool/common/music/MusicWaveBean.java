/*
 * Holds a music waveform as a float array that Gson fills from the "music_wave_array" key, with
 * equality, hashing and text output based on the array contents.
 */
package com.ss.android.ugc.aweme.creativetool.common.music;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public final class MusicWaveBean {

    @SerializedName("music_wave_array")
    public float[] wavePointArray;

    /**
     * Gson uses this no-arg constructor, so if the JSON lacks the key the field stays an empty
     * array instead of null.
     */
    public MusicWaveBean() {
        this(new float[0]);
    }

    public MusicWaveBean(float[] wavePointArray) {
        this.wavePointArray = wavePointArray;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        // The classes must match exactly, not through instanceof. Arrays.equals then compares the
        // points one by one, so two beans holding equal values are equal, which matches the
        // Arrays.hashCode used below.
        if (!MusicWaveBean.class.equals(other == null ? null : other.getClass()))
            return false;
        if (other == null)
            throw null;
        MusicWaveBean otherTyped = (MusicWaveBean) other;
        if (!Arrays.equals(wavePointArray, otherTyped.wavePointArray))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(wavePointArray);
    }

    @Override
    public final String toString() {
        return "MusicWaveBean(wavePointArray=" + Arrays.toString(wavePointArray) + ")";
    }
}
