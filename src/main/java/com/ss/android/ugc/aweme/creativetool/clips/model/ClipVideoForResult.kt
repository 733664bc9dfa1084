/*
 * Bundles an optional clip result, an optional cancel result, a list of video segments and
 * optional preview scale info, and serialises them into a Parcel. Each nested object is written by
 * its own writeToParcel. ClipVideoForResultCreator must read the records back in this same order.
 */
package com.ss.android.ugc.aweme.creativetool.clips.model

import X.ClipVideoForResultCreator
import android.os.Parcel
import android.os.Parcelable
import com.ss.android.ugc.aweme.creativetool.common.model.VideoSegmentInfo
import com.ss.android.ugc.aweme.creativetool.preview.PreviewScaleEvent

data class ClipVideoForResult(
    @JvmField val clipResult: ClipVideoResult? = null,
    @JvmField val cancelResult: ClipVideoCancelResult? = null,
    @JvmField val videos: List<VideoSegmentInfo>,
    @JvmField val scaleInfo: PreviewScaleEvent? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Each nullable nested object is prefixed by a 1/0 presence int, so the reader knows whether a
     * record follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        clipResult.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        cancelResult.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // The list is written as its size followed by each element's record, with no per-element
        // marker, since elements are non-null. An empty list writes just 0, and two segments write
        // 2 and then two records.
        videos.let {
            parcel.writeInt(it.size)
            it.forEach { videoSegmentInfo ->
                videoSegmentInfo.writeToParcel(parcel, flags)
            }
        }
        scaleInfo.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClipVideoForResult> = ClipVideoForResultCreator()
    }
}
