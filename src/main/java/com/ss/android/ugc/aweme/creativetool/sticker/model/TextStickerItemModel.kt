/*
 * Fixes the sticker type to 2 and gives the subclass its own CREATOR, chosen by the class name
 * writeParcelable records.
 */
package com.ss.android.ugc.aweme.creativetool.sticker.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A text sticker: the sticker kind 2.
 */
class TextStickerItemModel : StickerItemModel(2) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextStickerItemModel> = object : Parcelable.Creator<TextStickerItemModel> {
            // The type read back replaces the 2 set by the constructor.
            override fun createFromParcel(parcel: Parcel): TextStickerItemModel = TextStickerItemModel().also { it.type = parcel.readInt() }

            override fun newArray(size: Int): Array<TextStickerItemModel?> = arrayOfNulls(size)
        }
    }
}
