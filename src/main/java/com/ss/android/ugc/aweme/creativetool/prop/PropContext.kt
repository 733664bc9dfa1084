/*
 * Wraps an optional list of props for passing through a Parcel; PropContextCreator does the
 * reading and must follow this write order.
 */
package com.ss.android.ugc.aweme.creativetool.prop

import X.PropContextCreator

import android.os.Parcel
import android.os.Parcelable

data class PropContext(
    val props: List<PropItemModel>? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PropContext> = PropContextCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 or 1 flag tells null apart from an empty list; two props write 1, then 2, then each
        // prop in turn.
        if (props == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(props.size)
            props.forEach { it.writeToParcel(parcel, flags) }
        }
    }
}
