/*
 * Parcels the two beat-file URLs as plain strings in a fixed order, down beats first, and reads
 * them back in that order. Either URL may be null, since writeString and readString keep a null as
 * null.
 */
package com.ss.android.ugc.aweme.creativetool.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Beat files of a music track (the down beats and the VE beats); CreativeToolImpl keeps both URLs
 * among the draft files.
 */
data class MusicBeatsInfo(
    @JvmField @SerializedName("down_beats_url") var downBeatsUrl: String?,
    @JvmField @SerializedName("ve_beats_url") var veBeatsUrl: String?,
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(downBeatsUrl)
        dest.writeString(veBeatsUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MusicBeatsInfo> = object : Parcelable.Creator<MusicBeatsInfo> {
            // Both reads stay nullable, matching the String? fields, so no default is put in place
            // of a missing URL.
            override fun createFromParcel(source: Parcel): MusicBeatsInfo =
                MusicBeatsInfo(source.readString(), source.readString())

            override fun newArray(size: Int): Array<MusicBeatsInfo?> = arrayOfNulls(size)
        }
    }
}
