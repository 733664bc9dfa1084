/*
 * Holds every parameter of one photo's static edit as a JSON-mapped, parcelable record that groups
 * origin, crop, filter, sticker and synthesis info. deepCopy gives an editable snapshot,
 * hasStickers inspects the sticker info, and writeToParcel flattens the record so that
 * ImageDataCreator can rebuild it.
 */
package com.ss.android.ugc.aweme.creativetool.photomode.model

import common.ImageDataCreator
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * 图片静态编辑参数
 * 作用：用于记录图片静态编辑过程中所有相关参数
 */
data class ImageData(
    @SerializedName("id")
    val id: String?,
    @SerializedName("image_src_info")
    val imageOriginInfo: ImageOriginInfo,
    @SerializedName("image_edit_info")
    val imageEditInfo: ImageEditInfo,
    @SerializedName("image_filter_info")
    val imageFilterInfo: ImageFilterInfo,
    @SerializedName("image_sticker_info")
    val imageStickerInfo: ImageStickerInfo,
    @SerializedName("synthesis_data")
    var synthesisData: ImageSynthesisResult?,
    @SerializedName("origin_position")
    var originPosition: Int
) : Parcelable {
    /**
     * 深拷贝
     * 把ImageData中，所有的引用属性通过 copy() 的方式进行深度拷贝，这样后续的修改不会影响ImageData。
     */
    fun deepCopy(): ImageData {
        // The outer copy keeps id and originPosition as they are, each nested info object gets its
        // own copy, and a null synthesisData stays null.
        return copy(
            imageOriginInfo = imageOriginInfo.copy(),
            imageEditInfo = imageEditInfo.copy(),
            imageFilterInfo = imageFilterInfo.copy(),
            imageStickerInfo = imageStickerInfo.copy(),
            synthesisData = synthesisData?.copy(),
        )
    }

    /**
     * 是否添加了贴纸
     */
    fun hasStickers(): Boolean {
        // True when either text stickers or info stickers exist; with both lists empty the result
        // is false.
        return imageStickerInfo.textStickers.isNotEmpty() ||
                imageStickerInfo.infoStickers.isNotEmpty()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageData> = ImageDataCreator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(id)
        imageOriginInfo.writeToParcel(this, flags)
        imageEditInfo.writeToParcel(this, flags)
        imageFilterInfo.writeToParcel(this, flags)
        imageStickerInfo.writeToParcel(this, flags)
        // A 0/1 marker comes before the optional synthesis data so the reader knows whether to
        // read it; reading must follow this exact field order.
        if (synthesisData == null) {
            writeInt(0)
        } else {
            writeInt(1)
            synthesisData!!.writeToParcel(parcel, flags)
        }
        writeInt(originPosition)
    }

    override fun describeContents() = 0
}
