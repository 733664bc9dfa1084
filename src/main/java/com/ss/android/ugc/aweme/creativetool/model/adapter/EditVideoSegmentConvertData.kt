/*
 * Describes one video segment of an edit preview: its file paths, file info, optional cut info,
 * description, MIME type, animation value and optional music-sync clip info. Gson uses the listed
 * keys. writeToParcel writes the fields in declaration order and hands each nested object to its
 * own writeToParcel. A null optional field is written as a single 0 flag, and the delegated
 * CREATOR has to read everything back in that same order.
 */
package com.ss.android.ugc.aweme.creativetool.model.adapter

import X.EditVideoSegmentConvertDataCreator
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.ss.android.ugc.aweme.creativetool.common.model.SegmentClipInfo

data class EditVideoSegmentConvertData(
    @SerializedName(value = "videoPath")
    var videoPath: String = "",
    @SerializedName(value = "audioPath")
    var audioPath: String = "",
    @SerializedName(value = "videoFileInfo")
    var videoFileInfo: VideoFileInfoConvertData = VideoFileInfoConvertData(0, 0, 0L, 0, 0, -1),
    @SerializedName(value = "videoCutInfo")
    var videoCutInfo: VideoCutInfoData? = null,
    @SerializedName(value = "desc")
    var desc: String = "",
    @SerializedName(value = "mimeType")
    var mimeType: String? = "",
    @SerializedName(value = "animation")
    var animation: Int = 0,
    @SerializedName(value = "music_sync_origin_clip_info")
    var musicSYncClipInfo: SegmentClipInfo? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<EditVideoSegmentConvertData> by EditVideoSegmentConvertDataCreator()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoPath)
        parcel.writeString(audioPath)
        // This is written directly with no leading flag, unlike the two nullable objects that come
        // after it.
        videoFileInfo.writeToParcel(parcel, flags)
        videoCutInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(desc)
        // mimeType may be null, and writeString records that null so it is kept across the Parcel.
        parcel.writeString(mimeType)
        parcel.writeInt(animation)
        musicSYncClipInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }
}
