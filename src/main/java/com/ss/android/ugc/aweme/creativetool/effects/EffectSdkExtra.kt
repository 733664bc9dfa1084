/*
 * Wraps optional image (pl) and video (vl) effect settings plus two string extras, which Gson
 * parses and Android parcels. The getters check pl before vl, so when both are set the image
 * settings decide the kind and both counts. copyWith builds a new instance that swaps the two
 * settings while keeping the string extras.
 */
package com.ss.android.ugc.aweme.creativetool.effects

import com.google.gson.annotations.SerializedName as _3oZ
import android.os.Parcel
import android.os.Parcelable
import X.EffectKind
import shared.EffectSdkExtraCreator

class EffectSdkExtra(
    @_3oZ("pl") val pl: EffectExtraPl? = null,
    @_3oZ("vl") val vl: EffectSdkExtraVl? = null,
    @_3oZ("effect_exclusive") val effect_exclusive: String? = null,
    @_3oZ("appearance_duration") val appearance_duration: String? = null
) : Parcelable {

    /**
     * Returns null when neither pl nor vl is set.
     */
    fun getKind(): EffectKind? {
        if (pl != null) return EffectKind.IMAGE
        if (vl != null) return EffectKind.VIDEO
        return null
    }

    /**
     * Delegates to pl, else vl, and returns 0 when neither is present, the same as getMaxCount.
     */
    fun getMinCount(): Int {
        if (pl != null) return pl.minCount()
        if (vl != null) return vl.minCount()
        return 0
    }

    fun getMaxCount(): Int {
        if (pl != null) return pl.maxCount()
        if (vl != null) return vl.maxCount()
        return 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "EffectSdkExtra(pl=$pl, vl=$vl, effect_exclusive=$effect_exclusive, appearance_duration=$appearance_duration)"
    }

    /**
     * Writes a 0 or 1 presence flag before each nested object and hands its body to that object's
     * own writeToParcel. The two strings follow, and Parcel.writeString accepts them as null.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        if (pl == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            pl.writeToParcel(parcel, i)
        }
        if (vl == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            vl.writeToParcel(parcel, i)
        }
        parcel.writeString(effect_exclusive)
        parcel.writeString(appearance_duration)
    }

    override fun hashCode(): Int {
        // Uses a 31-based combination over the same four fields that equals compares, counting
        // null as 0.
        var result = pl?.hashCode() ?: 0
        result = 31 * result + (vl?.hashCode() ?: 0)
        result = 31 * result + (effect_exclusive?.hashCode() ?: 0)
        result = 31 * result + (appearance_duration?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EffectSdkExtra) return false

        if (pl != other.pl) return false
        if (vl != other.vl) return false
        if (effect_exclusive != other.effect_exclusive) return false
        if (appearance_duration != other.appearance_duration) return false

        return true
    }

    companion object {
        @JvmStatic
        fun copyWith(sdk: EffectSdkExtra, pl: EffectExtraPl?, vl: EffectSdkExtraVl?): EffectSdkExtra {
            return EffectSdkExtra(pl, vl, sdk.effect_exclusive, sdk.appearance_duration)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EffectSdkExtra> = EffectSdkExtraCreator()
    }
}
