/*
 * Describes the source image of a photo-mode edit and parcels it as the path followed by five
 * ints: width, height, preview width, preview height and orientation. CREATOR reads the same six
 * values in the same order. Adding a field means changing the writer, the reader and the
 * constructor position together. All sizes and the orientation default to 0 and the path to empty.
 */
package com.ss.android.ugc.aweme.creativetool.photomode.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The picked image a photo-mode edit starts from: its file, its size, the size it is previewed at (after rotation)
 * and its rotation in degrees.
 */
data class ImageOriginInfo(
    @JvmField
    @SerializedName("path")
    var path: String = "",
    @JvmField
    @SerializedName("width")
    var width: Int = 0,
    @JvmField
    @SerializedName("height")
    var height: Int = 0,
    @JvmField
    @SerializedName("preview_width")
    var previewWidth: Int = 0,
    @JvmField
    @SerializedName("preview_height")
    var previewHeight: Int = 0,
    @JvmField
    @SerializedName("orientation")
    var orientation: Int = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(previewWidth)
        parcel.writeInt(previewHeight)
        parcel.writeInt(orientation)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageOriginInfo> = object : Parcelable.Creator<ImageOriginInfo> {
            // A null path read back becomes an empty string, the default; the five ints come back
            // as written.
            override fun createFromParcel(parcel: Parcel): ImageOriginInfo = ImageOriginInfo(
                parcel.readString() ?: "", parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<ImageOriginInfo?> = arrayOfNulls(size)
        }
    }
}
