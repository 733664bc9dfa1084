/*
 * Carries extra state for a creation flow: whether the shoot segment is hidden, an optional tcm
 * context, whether music was picked by hand, and optional draft monitor data. When reading, Gson
 * takes each field from its main key or from any of its alternate keys, but it always writes the
 * main key. writeToParcel stores booleans as 1 or 0 and optional objects as a presence flag
 * followed by their data, all in declaration order, and the delegated CREATOR must match that
 * order.
 */
package com.ss.android.ugc.aweme.creativetool.model.adapter

import X.ExtraCreationContextCreator
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.ss.android.ugc.aweme.creativetool.draft.model.DraftMonitorData
import com.ss.android.ugc.aweme.creativetool.tcm.model.TcmContext

data class ExtraCreationContext(
    @SerializedName(value = "disableShowShootSegment", alternate = ["L"])
    var disableShowShootSegment: Boolean = true,
    @SerializedName(
        value = "tcmContext", alternate =
        [
            "LB",
            "LIILL",
            "LIIJJILLDILLLLLILLLLLLLLLLLLLLL"
        ]
    )
    var tcmContext: TcmContext? = null,
    @SerializedName(
        value = "hasManualSelectedMusic", alternate =
        [
            "LBL",
            "LIILLL",
            "LIIL"
        ]
    )
    var hasManualSelectedMusic: Boolean = false,
    @SerializedName(value = "draft_monitor_info")
    var draftMonitorData: DraftMonitorData? = null
) : Parcelable {

    /**
     * Puts the flag back to its constructor default of true.
     */
    fun resetDisableShowShootSegment() {
        disableShowShootSegment = true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean is written as an int, 1 for true and 0 for false, so the reader must turn it
        // back into a boolean.
        parcel.writeInt(if (disableShowShootSegment) 1 else 0)
        tcmContext?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeInt(if (hasManualSelectedMusic) 1 else 0)
        draftMonitorData?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<ExtraCreationContext> by ExtraCreationContextCreator()
}
