/*
 * Holds the user-selected and all-applied beauty resource ids plus optional track info, serialized
 * both by Gson and as an Android Parcelable. writeToParcel writes the fields in a fixed order, and
 * the CREATOR must read them back in that same order.
 */
package com.ss.android.ugc.aweme.creativetool.beauty

import X.BeautyContextCreator
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.ss.android.ugc.aweme.creativetool.beauty.mob.BeautyTrackInfo

data class BeautyContext(
    @SerializedName("user_selected_beauties")
    var userSelectedResourceIds: MutableList<String> = mutableListOf(),

    @SerializedName("all_applied_beauties")
    var allAppliedResourceIds: List<String> = emptyList(),

    @SerializedName("beauty_track_info")
    var trackInfo: BeautyTrackInfo? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(userSelectedResourceIds)
        out.writeStringList(allAppliedResourceIds)
        // Copied to a local so that the null check and the write use the same reference, since the
        // property is a var.
        val trackInfo = trackInfo
        // presence flag precedes the optional track info
        if (trackInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            trackInfo.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BeautyContext> = BeautyContextCreator()
    }
}
