/*
 * Keeps the stickers of one photo-mode image in two mutable lists and parcels each list as a count
 * followed by its stickers. On the way back, CREATOR reads each count and then that many stickers
 * through readParcelable, using StickerItemModel's class loader. The info list is rebuilt before
 * the text list, matching the write order.
 */
package com.ss.android.ugc.aweme.creativetool.photomode.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.creativetool.sticker.model.StickerItemModel
import com.ss.android.ugc.aweme.creativetool.sticker.model.TextStickerItemModel

/**
 * The stickers placed on one photo-mode image: info stickers and text stickers.
 */
data class ImageStickerInfo(
    @JvmField
    @SerializedName("info_stickers")
    var infoStickers: MutableList<StickerItemModel> = mutableListOf(),
    @JvmField
    @SerializedName("text_stickers")
    var textStickers: MutableList<TextStickerItemModel> = mutableListOf()
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each sticker is written with its class name, so an info sticker list may hold any sticker kind. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(infoStickers.size)
        infoStickers.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(textStickers.size)
        textStickers.forEach { parcel.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageStickerInfo> = object : Parcelable.Creator<ImageStickerInfo> {
            override fun createFromParcel(parcel: Parcel): ImageStickerInfo {
                val loader = StickerItemModel::class.java.classLoader
                // The !! makes a null entry throw here; writeToParcel never writes one, because
                // the lists hold non-null stickers.
                val infoStickers = MutableList(parcel.readInt()) { parcel.readParcelable<StickerItemModel>(loader)!! }
                // The class name written with each text sticker selects
                // TextStickerItemModel.CREATOR, so these entries come back as text stickers and
                // not as the base class.
                val textStickers = MutableList(parcel.readInt()) { parcel.readParcelable<TextStickerItemModel>(loader)!! }
                return ImageStickerInfo(infoStickers, textStickers)
            }

            override fun newArray(size: Int): Array<ImageStickerInfo?> = arrayOfNulls(size)
        }
    }
}
