/*
 * Holds the preview setup for one edit session: its video segments, preview size, scene in and out
 * times, optional music-sync clip info and draft directory. Gson reads and writes it under the
 * listed keys. writeToParcel flattens it for Android Parcels in a fixed order and nests each
 * segment's own writeToParcel, while the companion CREATOR hands reading to a separate creator
 * that must read the same order back.
 */
package com.ss.android.ugc.aweme.creativetool.model.adapter

import X.EditPreviewInfoConvertDataCreator
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.ss.android.ugc.aweme.creativetool.common.model.SegmentClipInfo

data class EditPreviewInfoConvertData(
    @SerializedName(value = "videoList")
    var videoList: List<EditVideoSegmentConvertData> = listOf(),
    @SerializedName(value = "previewWidth")
    var previewWidth: Int = 720,
    @SerializedName(value = "previewHeight")
    var previewHeight: Int = 1280,
    @SerializedName(value = "sceneIn")
    var sceneIn: Long = 0,
    @SerializedName(value = "sceneOut")
    var sceneOut: Long = 0,
    @SerializedName(value = "music_sync_origin_clip_info")
    var musicSyncClipInfo: SegmentClipInfo? = null,
    @SerializedName(value = "initDraftDir")
    private val initDraftDir: String = ""
) : Parcelable {

    /**
     * Starts as the constructor's initDraftDir, and since its setter is private, outside code can
     * only read it.
     */
    @SerializedName(value = "draftDir")
    var draftDir: String = initDraftDir
        private set

    companion object CREATOR : Parcelable.Creator<EditPreviewInfoConvertData> by EditPreviewInfoConvertDataCreator()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A count comes first so the reader knows how many segment blocks follow; for example, two
        // segments write 2 and then two blocks, and an empty list writes just 0.
        parcel.writeInt(videoList.size)
        videoList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(previewWidth)
        parcel.writeInt(previewHeight)
        parcel.writeLong(sceneIn)
        parcel.writeLong(sceneOut)
        // A flag of 1 followed by the object's data marks it as present, and a lone 0 marks null.
        musicSyncClipInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(initDraftDir)
    }
}
