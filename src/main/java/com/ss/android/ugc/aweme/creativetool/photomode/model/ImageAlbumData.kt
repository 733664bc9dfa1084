/*
 * Holds the ordered image list of a photo-mode edit and parcels it. copyWith wraps the data-class
 * copy; called with the list argument left out, it yields an equal album that shares the same
 * list.
 */
package com.ss.android.ugc.aweme.creativetool.photomode.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The images of a photo-mode (image album) edit, in order.
 */
data class ImageAlbumData(
    @JvmField
    @SerializedName("image_data_list")
    var imageDataList: List<ImageData>
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The list goes out as its size followed by each image's own fields, with no class names. The
     * creator therefore reads the count and then exactly that many ImageData, and an empty list is
     * written as just a 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(imageDataList.size)
        imageDataList.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {
        /** A copy of source with another image list. */
        @JvmStatic
        fun copyWith(source: ImageAlbumData, imageDataList: List<ImageData> = source.imageDataList): ImageAlbumData =
            source.copy(imageDataList = imageDataList)

        @JvmField
        val CREATOR: Parcelable.Creator<ImageAlbumData> = object : Parcelable.Creator<ImageAlbumData> {
            override fun createFromParcel(parcel: Parcel): ImageAlbumData =
                ImageAlbumData(List(parcel.readInt()) { ImageData.CREATOR.createFromParcel(parcel) })

            override fun newArray(size: Int): Array<ImageAlbumData?> = arrayOfNulls(size)
        }
    }
}
