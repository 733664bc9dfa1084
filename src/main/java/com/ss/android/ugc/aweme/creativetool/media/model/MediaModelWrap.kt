/*
 * Wraps a MediaModel with its source kind and per-item list state such as progress, selection,
 * visibility, lock and edit flags. Ordering and equality defer to the wrapped media, and parceling
 * writes the media first, then the wrapper fields with enums stored by name.
 */
package com.ss.android.ugc.aweme.creativetool.media.model

import X.EffectKind
import X.MediaModelWrapCreator
import X.ThumbType

import android.os.Parcel
import android.os.Parcelable

class MediaModelWrap(
    val media: MediaModel,
    val sourceState: EffectKind,
    var progress: Int = 0,
    var isSelected: Boolean = false,
    var isPrepared: Boolean = true,
    var isVisible: Boolean = false,
    var selectionIndex: Int? = null,
    var isLocked: Boolean = false,
    var isEditable: Boolean = true,
    val thumbType: ThumbType = ThumbType.THUMBNAIL
) : Comparable<MediaModelWrap>, Parcelable {
    override fun compareTo(other: MediaModelWrap): Int {
        return when {
            media.modifyTime > other.media.modifyTime -> -1
            media.modifyTime < other.media.modifyTime -> 1
            else -> 0
        }
    }

    /**
     * Wraps are equal when they hold the same MediaModel object, since MediaModel equality is
     * identity.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is MediaModelWrap) return false
        return other.media == this.media
    }

    /**
     * Uses the low 32 bits of the id, so 4294967297 hashes to 1; equal wraps share one media and
     * therefore one hash.
     */
    override fun hashCode(): Int {
        return media.id.toInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        media.writeToParcel(parcel, flags)
        parcel.writeString(sourceState.name)
        parcel.writeInt(progress)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isPrepared) 1 else 0)
        parcel.writeInt(if (isVisible) 1 else 0)
        // A null selectionIndex is written as 0, a set one as 1 followed by the value.
        val index = selectionIndex
        if (index == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(index)
        }
        parcel.writeInt(if (isLocked) 1 else 0)
        parcel.writeInt(if (isEditable) 1 else 0)
        parcel.writeString(thumbType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaModelWrap> = MediaModelWrapCreator()
    }
}
