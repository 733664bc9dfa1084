/*
 * Wraps a single media file path so it can be stored with Gson and passed in a Parcel.
 * writeToParcel writes only the path, and toString gives back the raw path text.
 */
package com.ss.android.ugc.aweme.creativetool.model.adapter

import X.MediaPathConvertDataCreator
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class MediaPathConvertData(
    @SerializedName(value = "path")
    var path: String = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MediaPathConvertData> by MediaPathConvertDataCreator()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
    }

    override fun toString(): String {
        return path
    }
}
