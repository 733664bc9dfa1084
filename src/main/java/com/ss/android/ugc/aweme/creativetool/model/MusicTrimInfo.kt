/*
 * Parcels the trim window as three ints, trimIn, trimOut and maxCutDuration, and the creator reads
 * them back in the same order. AVMusic writes it inline through writeToParcel and reads it with
 * CREATOR directly, so this layout sits in the middle of AVMusic's parcel. Any change here shifts
 * every field that AVMusic writes after it.
 */
package com.ss.android.ugc.aweme.creativetool.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The part of a music track the creation uses: trimIn/trimOut in ms, and the longest cut the record
 * page allows (maxCutDuration, ms). Callers build it positionally as MusicTrimInfo(0, 0, 0).
 */
data class MusicTrimInfo(
    @JvmField @SerializedName("trim_in") var trimIn: Int,
    @JvmField @SerializedName("trim_out") var trimOut: Int,
    @JvmField @SerializedName("max_cut_duration") var maxCutDuration: Int,
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(trimIn)
        dest.writeInt(trimOut)
        dest.writeInt(maxCutDuration)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MusicTrimInfo> = object : Parcelable.Creator<MusicTrimInfo> {
            override fun createFromParcel(source: Parcel): MusicTrimInfo =
                MusicTrimInfo(source.readInt(), source.readInt(), source.readInt())

            override fun newArray(size: Int): Array<MusicTrimInfo?> = arrayOfNulls(size)
        }
    }
}
