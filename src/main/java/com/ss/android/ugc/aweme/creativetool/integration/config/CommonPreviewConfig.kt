/*
 * Carries the setup for a preview page, made of the page data plus flags about where the user came
 * from and how to initialise, between Android components as a Parcelable. writeToParcel writes
 * previewData first, then the flags as 1/0 ints, the click time, both strings and finally the
 * index, and CREATOR must read them back in the same order.
 */
package com.ss.android.ugc.aweme.creativetool.integration.config

import android.os.Parcel
import android.os.Parcelable
import X.CommonPreviewConfigCreator
import com.ss.android.ugc.aweme.creativetool.integration.mode.IPreviewPageData

data class CommonPreviewConfig(
    val previewData: IPreviewPageData,
    val isImage: Boolean,
    val fromUpload: Boolean = false,
    val clickTime: Long = System.currentTimeMillis(),
    val enterFrom: String? = null,
    val lastEnterFrom: String = "video_post_page",
    var clickFinish: Boolean = false,//点击完成进入的
    var forceImmediaInit: Boolean = false,//强制直接加载
    val previewOnAlbumOrPublish: Boolean = false,
    val previewOnAlbum: Boolean = false,//预览从相册进入
    val isGif: Boolean = false,
    var previewIndex:Int = 0
):Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonPreviewConfig> = CommonPreviewConfigCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable needs a Parcelable, so IPreviewPageData must be one for this line to
        // compile.
        dest.writeParcelable(previewData, flags)
        // Booleans are written as 1/0 ints because none of them is nullable.
        dest.writeInt(if (isImage) 1 else 0)
        dest.writeInt(if (fromUpload) 1 else 0)
        dest.writeLong(clickTime)
        dest.writeString(enterFrom)
        dest.writeString(lastEnterFrom)
        dest.writeInt(if (clickFinish) 1 else 0)
        dest.writeInt(if (forceImmediaInit) 1 else 0)
        dest.writeInt(if (previewOnAlbumOrPublish) 1 else 0)
        dest.writeInt(if (previewOnAlbum) 1 else 0)
        dest.writeInt(if (isGif) 1 else 0)
        dest.writeInt(previewIndex)
    }
}
