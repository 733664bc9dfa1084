/*
 * Carries the launch arguments for a music page across a Parcel: a creation id, a page index,
 * optional current music and mob params, and an Int flag for music cutting. writeToParcel writes
 * the fields in their declared order, so the external CREATOR must read them back in that same
 * order.
 */
package com.ss.android.ugc.aweme.creativetool.music

import android.os.Parcel
import android.os.Parcelable

import app.layout.MusicLaunchParamsCreator

import com.ss.android.ugc.aweme.creativetool.model.AVBaseMobParams
import com.ss.android.ugc.aweme.creativetool.model.AVMusic

data class MusicLaunchParams(
    val creationId: String,
    val currentPage: Int,
    val currentMusic: AVMusic?,
    val avBaseMobParams: AVBaseMobParams?,
    val enableCutMusic: Int
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(creationId)
        parcel.writeInt(currentPage)
        // Both nullable Parcelables go through writeParcelable, which also accepts null.
        parcel.writeParcelable(currentMusic, flags)
        parcel.writeParcelable(avBaseMobParams, flags)
        parcel.writeInt(enableCutMusic)
    }

    companion object {
        @JvmField
        val CREATOR = MusicLaunchParamsCreator()
    }
}
