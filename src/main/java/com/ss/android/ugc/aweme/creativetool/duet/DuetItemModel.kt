/*
 * Describes one duet layout item: its identifiers, resource paths, safety tags and optional effect
 * extras, mapped to JSON by Gson and passed as a Parcelable. writeToParcel writes the fields in
 * declaration order, so DuetItemModelCreator must read them in the same sequence.
 */
package com.ss.android.ugc.aweme.creativetool.duet

import X.DuetItemModelCreator
import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcel
import android.os.Parcelable
import com.ss.android.ugc.aweme.creativetool.effects.EffectSdkExtra

data class DuetItemModel(
    @JsonKey("duet_id")
    val duetId: String,
    @JsonKey("icon")
    val icon: String?,
    @JsonKey("path")
    val path: String?,
    @JsonKey("duet_layout")
    var duetLayout: String?,
    @JsonKey("safety_status")
    val safetyStatus: List<String>?,
    @JsonKey("effect_sdk_extra")
    val sdkExtra: EffectSdkExtra?,
    @JsonKey("resource_id")
    val resourceId: String
) : Parcelable {

    /**
     * True only when the tags list exists and contains exactly "green_screen"; a null list gives
     * false.
     */
    val isGreenScreen: Boolean
        get() = safetyStatus?.contains("green_screen") ?: false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(duetId)
        dest.writeString(icon)
        dest.writeString(path)
        dest.writeString(duetLayout)
        dest.writeStringList(safetyStatus)

        // sdkExtra is written inline after a 0/1 presence marker, so the reader has to check the
        // marker before reading its fields.
        if (this.sdkExtra == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.sdkExtra.writeToParcel(dest, flags)
        }

        dest.writeString(resourceId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DuetItemModel> = DuetItemModelCreator()
    }
}
