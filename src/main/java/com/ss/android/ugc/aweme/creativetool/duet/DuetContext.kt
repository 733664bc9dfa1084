/*
 * Holds the duet source item, its optional layout, a switch value and a microphone flag. Gson keys
 * map it to JSON, and it travels between Android components as a Parcelable. writeToParcel writes
 * the fields in a fixed order, and CREATOR must read them back in exactly that order.
 */
package com.ss.android.ugc.aweme.creativetool.duet

import X.DuetContextCreator
import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcel
import android.os.Parcelable
import com.ss.android.ugc.aweme.creativetool.model.AVDuetItem

data class DuetContext(
    @JsonKey("duet_item")
    val duet: AVDuetItem,
    @JsonKey("layout_item")
    var layout: DuetItemModel?,
    @JsonKey("switch")
    var switch: Int,
    @JsonKey("enable_mic")
    var enableMic: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(duet, flags)
        // A 0/1 marker tells the reader whether the layout's fields follow.
        if (this.layout == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.layout?.writeToParcel(dest, flags)
        }
        dest.writeInt(switch)
        dest.writeInt(if (enableMic) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DuetContext> = DuetContextCreator()
    }
}
