/*
 * Holds the video a duet is recorded against, so it can be read by Gson and passed between Android
 * components. writeToParcel writes the nine fields in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order straight into the constructor. The
 * write list, the read list and the constructor must therefore change together. Gson fills the
 * same fields from JSON by their serialized names.
 */
package com.ss.android.ugc.aweme.creativetool.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The video a duet is recorded against: its aweme and author, the source size and length (ms), the
 * author's duet setting (non-zero = only the author may duet), its music, where the downloaded video
 * lies, and when the duet button was tapped.
 */
class AVDuetItem(
    @JvmField @SerializedName("aweme_id") var awemeId: String = "",
    @JvmField @SerializedName("author_id") var authorId: String? = null,
    @JvmField @SerializedName("duet_setting") var duetSetting: Int = 0,
    @JvmField @SerializedName("width") var width: Int = 0,
    @JvmField @SerializedName("height") var height: Int = 0,
    @JvmField @SerializedName("video_length") var videoLength: Int = 0,
    @JvmField @SerializedName("video_local_path") var videoLocalPath: String = "",
    @JvmField @SerializedName("music") var music: AVMusic? = null,
    @JvmField @SerializedName("start_click_time") var startClickTime: Long? = null,
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(awemeId)
        dest.writeString(authorId)
        dest.writeInt(duetSetting)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(videoLength)
        dest.writeString(videoLocalPath)
        // writeParcelable writes the class name before the track, or a null marker when there is
        // no music; readParcelable in the creator needs either of them.
        dest.writeParcelable(music, flags)
        // writeValue tags the value with its type, so a null start time survives the round trip
        // and readValue gives null back for it.
        dest.writeValue(startClickTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AVDuetItem> = object : Parcelable.Creator<AVDuetItem> {
            // A null aweme id or video path read back becomes an empty string, matching the
            // non-null defaults, while authorId is left nullable.
            override fun createFromParcel(p: Parcel): AVDuetItem = AVDuetItem(
                p.readString() ?: "", p.readString(), p.readInt(), p.readInt(), p.readInt(), p.readInt(),
                p.readString() ?: "", p.readParcelable(AVMusic::class.java.classLoader),
                p.readValue(Long::class.java.classLoader) as Long?
            )

            override fun newArray(size: Int): Array<AVDuetItem?> = arrayOfNulls(size)
        }
    }
}
