/*
 * Carries the path of the rendered image, parcelled as a single string. It is also Serializable.
 */
package com.ss.android.ugc.aweme.creativetool.photomode.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The image a photo-mode edit was rendered to.
 */
data class ImageSynthesisResult(
    @SerializedName("path")
    val path: String
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Parcel looks up.
     */
    companion object CREATOR : Parcelable.Creator<ImageSynthesisResult> {
        /**
         * The !! makes a null path in the parcel throw instead of building a result with no path.
         */
        override fun createFromParcel(parcel: Parcel): ImageSynthesisResult = ImageSynthesisResult(parcel.readString()!!)

        override fun newArray(size: Int): Array<ImageSynthesisResult?> = arrayOfNulls(size)
    }
}
