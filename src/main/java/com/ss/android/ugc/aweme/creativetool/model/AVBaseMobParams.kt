/*
 * Fourteen event fields travel two ways: Gson uses the SerializedName keys, and the Parcel path
 * writes and reads the fields in one fixed order. As a data class it derives equals, hashCode,
 * copy and componentN from all fourteen constructor properties, and @JvmField exposes them to Java
 * as public mutable fields. Nullable strings survive a parcel round trip as null.
 */
package com.ss.android.ugc.aweme.creativetool.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The event ("mob") parameters a creation carries from its entry to publish. Callers build it
 * positionally, e.g. ("edit_draft", "", "", "personal_homepage", "", now, false, null, null, "NORMAL",
 * "", -1L, "", null): shoot way first, enter-from fourth, the entry time sixth, the biz type tenth.
 */
data class AVBaseMobParams(
    @JvmField @SerializedName("shoot_way") var shootWay: String,
    @JvmField @SerializedName("content_type") var contentType: String,
    @JvmField @SerializedName("content_source") var contentSource: String,
    @JvmField @SerializedName("enter_from") var enterFrom: String,
    @JvmField @SerializedName("profile_ui_type") var uiType: String,
    @JvmField @SerializedName("time_ms") var timeMs: Long,
    @JvmField @SerializedName("use_resolver") var useResolver: Boolean,
    @JvmField @SerializedName("permission") var permission: String?,
    @JvmField @SerializedName("content_source_new") var contentSourceNew: String?,
    @JvmField @SerializedName("biz_type") var bizType: String?,
    @JvmField @SerializedName("ui_type") var feedCardUIType: String,
    @JvmField @SerializedName("start_time") var startTime: Long,
    @JvmField @SerializedName("enter_method") var enterMethod: String,
    @JvmField @SerializedName("aigc_creation_source") var aigcCreationSource: String?,
) : Parcelable, Serializable {

    /** Whether the landing page is resolved with these params (CreativeToolImpl's launch). */
    fun shouldUseResolver(): Boolean = useResolver

    /**
     * 0: only strings, longs and an int are written, with no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * This order is the read order in CREATOR; inserting a field means adding it at the same
     * position in both, or every later value shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shootWay)
        dest.writeString(contentType)
        dest.writeString(contentSource)
        dest.writeString(enterFrom)
        dest.writeString(uiType)
        dest.writeLong(timeMs)
        // Written as an int: useResolver false goes out as 0 and reads back as 0 != 0, which is
        // false.
        dest.writeInt(if (useResolver) 1 else 0)
        dest.writeString(permission)
        dest.writeString(contentSourceNew)
        dest.writeString(bizType)
        dest.writeString(feedCardUIType)
        dest.writeLong(startTime)
        dest.writeString(enterMethod)
        dest.writeString(aigcCreationSource)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AVBaseMobParams> = object : Parcelable.Creator<AVBaseMobParams> {
            // readString returns String?, so the non-null properties fall back to an empty string,
            // while permission, contentSourceNew, bizType and aigcCreationSource keep null.
            override fun createFromParcel(p: Parcel): AVBaseMobParams = AVBaseMobParams(
                p.readString() ?: "", p.readString() ?: "", p.readString() ?: "", p.readString() ?: "",
                p.readString() ?: "", p.readLong(), p.readInt() != 0, p.readString(), p.readString(),
                p.readString(), p.readString() ?: "", p.readLong(), p.readString() ?: "", p.readString()
            )

            // Slots start null until the framework fills them.
            override fun newArray(size: Int): Array<AVBaseMobParams?> = arrayOfNulls(size)
        }
    }
}
