/*
 * Records the filter of one photo-mode image and parcels it as three strings, a float and an int
 * flag, which CREATOR reads back in that same order. Built with no arguments, it is in the cleared
 * state.
 */
package com.ss.android.ugc.aweme.creativetool.photomode.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The filter applied to one photo-mode image: the filter (id, composer tag, resource path) and its intensity.
 * A filter counts as applied when progress is off and an id is set, or progress is on and above zero; a cleared
 * filter has empty id, tag and path, progress -1 and progress off.
 */
data class ImageFilterInfo(
    @JvmField
    @SerializedName("filter_id")
    var filterId: String = "",
    @JvmField
    @SerializedName("tag")
    var tag: String = "",
    @JvmField
    @SerializedName("filter_path")
    var filterPath: String = "",
    @JvmField
    @SerializedName("progress")
    var progress: Float = -1.0f,
    @JvmField
    @SerializedName("enable_progress")
    var enableProgress: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filterId)
        parcel.writeString(tag)
        parcel.writeString(filterPath)
        // progress keeps its -1 default across the parcel, so a cleared filter is still cleared
        // after the round trip.
        parcel.writeFloat(progress)
        // enableProgress is written as 1 or 0; the creator takes any non-zero int as true.
        parcel.writeInt(if (enableProgress) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageFilterInfo> = object : Parcelable.Creator<ImageFilterInfo> {
            // A null string read back becomes empty, the same value a cleared filter holds.
            override fun createFromParcel(parcel: Parcel): ImageFilterInfo = ImageFilterInfo(
                parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "", parcel.readFloat(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<ImageFilterInfo?> = arrayOfNulls(size)
        }
    }
}
