/*
 * Carries an entry page, a Bundle, an optional launch mode, an optional request tag and code, a
 * launch timestamp, an optional translucency flag and two animation ints. writeToParcel writes
 * them in declaration order, and CreationContextCreator rebuilds the object from that order.
 */
package com.ss.android.ugc.aweme.creativetool.common

import X.CreationContextCreator
import X.EnterPage
import X.LaunchMode
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class CreationContext(
    @JvmField val enterPage: EnterPage,
    @JvmField val bundle: Bundle,
    @JvmField val launchMode: LaunchMode? = null,
    @JvmField val requestTag: String? = null,
    @JvmField val requestCode: Int? = null,
    @JvmField val launchTime: Long = -1,
    @JvmField val translucentLayer: Boolean? = false,
    @JvmField val enterAnim: Int = 0,
    @JvmField val exitAnim: Int = 0,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // enterPage and launchMode are stored by their name strings rather than as ordinals, so
        // the reader must map each name back to a value.
        parcel.writeString(enterPage.name)
        parcel.writeBundle(bundle)
        parcel.let {
            launchMode.let { launchMode ->
                if (launchMode == null) {
                    it.writeInt(0)
                } else {
                    it.writeInt(1)
                    it.writeString(launchMode.name)
                }
            }
        }
        // requestTag goes straight to writeString, which records null by itself. Unlike launchMode
        // and requestCode, it therefore takes no separate presence int.
        parcel.writeString(requestTag)
        parcel.let {
            requestCode.let { requestCode ->
                if (requestCode == null) {
                    it.writeInt(0)
                } else {
                    it.writeInt(1)
                    it.writeInt(requestCode)
                }
            }
        }
        // launchTime is always written, including its default of -1.
        parcel.writeLong(launchTime)
        // translucentLayer is a nullable Boolean and takes one or two ints: null writes 0, false
        // writes 1 then 0, and true writes 1 then 1. Its default is false, not null.
        parcel.let {
            translucentLayer.let { translucentLayer ->
                if (translucentLayer == null) {
                    it.writeInt(0)
                } else {
                    it.writeInt(1)
                    it.writeInt(if (translucentLayer) 1 else 0)
                }
            }
        }
        parcel.writeInt(enterAnim)
        parcel.writeInt(exitAnim)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreationContext> = CreationContextCreator()
    }
}
