/*
 * Base sticker model: type tells the kind, and isSticker and isText test it, so any other type
 * value makes both false. index and priority are plain mutable properties outside the constructor.
 */
package com.ss.android.ugc.aweme.creativetool.sticker.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A sticker placed on an edit (photo-mode images keep theirs in ImageStickerInfo). type is the sticker kind the sticker
 * pages switch on: 0 an info sticker, 2 a text sticker (TextStickerItemModel).
 */
open class StickerItemModel(
    @JvmField
    @SerializedName("type")
    var type: Int = 0
) : Parcelable {
    /** The sticker's layer: text stickers are placed below every sticker already there (-1, -2, ...). */
    var index: Int = 0

    /** Sticker wrappers are kept in ascending priority. */
    var priority: Int = 0

    val isSticker: Boolean
        get() = type == 0

    val isText: Boolean
        get() = type == 2

    override fun describeContents(): Int = 0

    /**
     * Only type crosses the parcel, so index and priority come back as 0 after a round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickerItemModel> = object : Parcelable.Creator<StickerItemModel> {
            // This creator always builds the base class; a subclass needs its own CREATOR, as
            // TextStickerItemModel has, to come back as itself.
            override fun createFromParcel(parcel: Parcel): StickerItemModel = StickerItemModel(parcel.readInt())

            override fun newArray(size: Int): Array<StickerItemModel?> = arrayOfNulls(size)
        }
    }
}
