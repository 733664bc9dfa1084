/*
 * A lighter preview configuration in which every field has a default, so PreviewConfig() is valid
 * with no page data at all. writeToParcel writes the fields in declaration order for CREATOR to
 * read back in the same order.
 */
package com.ss.android.ugc.aweme.creativetool.integration.config

import android.os.Parcel
import android.os.Parcelable
import X.PreviewConfigCreator
import com.ss.android.ugc.aweme.creativetool.integration.mode.IPreviewPageData

data class PreviewConfig(
    val previewData: IPreviewPageData? = null,
    val isImage: Boolean = false,
    val fromUpload: Boolean = false,
    val immeDiateInit: Boolean = true,
    val launchTime: Long = 0L,
    val enterFrom: String = "",
    val previewIndex:Int = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewConfig> = PreviewConfigCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // Parcel.writeParcelable accepts null, so a missing previewData is still encoded.
            writeParcelable(previewData, flags)
            writeInt(if (isImage) 1 else 0)
            writeInt(if (fromUpload) 1 else 0)
            // Unlike the other flags, immeDiateInit defaults to true.
            writeInt(if (immeDiateInit) 1 else 0)
            writeLong(launchTime)
            writeString(enterFrom)
            writeInt(previewIndex)
        }
    }
}
