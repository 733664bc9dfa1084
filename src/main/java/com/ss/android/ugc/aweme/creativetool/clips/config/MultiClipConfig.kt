/*
 * Carries seven boolean flags, an optional Long duration cap, more flags and an int source code,
 * and writes them into an Android Parcel. writeToParcel emits one value per property in
 * declaration order, and the CREATOR from MultiClipConfigCreator rebuilds the object on the
 * receiving side. Because of this, both sides must agree on that exact order.
 */
package com.ss.android.ugc.aweme.creativetool.clips.config

import X.MultiClipConfigCreator
import android.os.Parcel
import android.os.Parcelable

data class MultiClipConfig(
    @JvmField val singleEdit: Boolean = false,
    @JvmField val fromUpload: Boolean = false,
    @JvmField val showRetake: Boolean = false,
    @JvmField val showAdd: Boolean = false,
    @JvmField val showSpeed: Boolean = false,
    @JvmField val showDeleted: Boolean = false,
    @JvmField val showRotate: Boolean = false,
    @JvmField var maxClipDuration: Long? = null,
    @JvmField val closeAfterFinish: Boolean = false,
    @JvmField val needRecover: Boolean = false,
    @JvmField val from: Int = 0,
    @JvmField val showNewSingleEditUI: Boolean = false,
    @JvmField val showMusicSync: Boolean = false,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each Boolean is stored as the int 1 or 0. Adding, removing or reordering a property needs
     * the same change wherever the parcel is read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (singleEdit) 1 else 0)
        parcel.writeInt(if (fromUpload) 1 else 0)
        parcel.writeInt(if (showRetake) 1 else 0)
        parcel.writeInt(if (showAdd) 1 else 0)
        parcel.writeInt(if (showSpeed) 1 else 0)
        parcel.writeInt(if (showDeleted) 1 else 0)
        parcel.writeInt(if (showRotate) 1 else 0)
        // The nullable Long is preceded by a presence int. Null writes only 0, while 5000 writes 1
        // and then 5000L, so the reader must check the marker before reading a long.
        maxClipDuration.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        parcel.writeInt(if (closeAfterFinish) 1 else 0)
        parcel.writeInt(if (needRecover) 1 else 0)
        // The source code is written as a raw int with no marker, so every int value round-trips
        // as is.
        parcel.writeInt(from)
        parcel.writeInt(if (showNewSingleEditUI) 1 else 0)
        parcel.writeInt(if (showMusicSync) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiClipConfig> = MultiClipConfigCreator()
    }
}
