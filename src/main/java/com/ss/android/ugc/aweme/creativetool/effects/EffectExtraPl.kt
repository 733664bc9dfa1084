/*
 * Carries image-picking settings that Gson parses from effect data and that Android passes between
 * components as a Parcelable. minCount, maxCount and renderImagePaths treat a null imgK as
 * switched off and return 0 or null whatever the other fields hold. Writing goes through
 * writeToParcel, and reading goes through the creator held in CREATOR.
 */
package com.ss.android.ugc.aweme.creativetool.effects

import com.google.gson.annotations.SerializedName as _3oZ
import android.os.Parcel
import android.os.Parcelable
import shared.EffectExtraPlCreator

data class EffectExtraPl(
    @_3oZ("albumFilter") val albumFilter:Int? = null,
    @_3oZ("min_count") val min_count: Int? = null,
    @_3oZ("max_count") val max_count: Int? = null,
    @_3oZ("default_num") val default_num: Int? = null,
    @_3oZ("upload_image_path") val uploadImagePath: List<String>? = null,
    @_3oZ("alg") val alg: List<String>? = null,
    @_3oZ("relation") val relation: String? = null,
    @_3oZ("imgK") val imgK: String? = null,
    @_3oZ("loading") val loading: Boolean? = false,
    @_3oZ("guide") val guide: Boolean? = false,
): Parcelable {

    /**
     * These three are declared in the class body, so the data-class equals, hashCode, toString and
     * copy leave them out.
     */
    @_3oZ("isGif") var isGif:Boolean = false
    @_3oZ("trimIn") var trimIn:Long = 0
    @_3oZ("trimOut") var trimOut:Long = 0

    override fun describeContents(): Int = 0
    /**
     * With imgK set, the count falls back from min_count to default_num and then to 1. For
     * example, a null min_count with default_num 3 gives 3, and both null gives 1.
     */
    fun minCount() = if (this.imgK == null) 0 else min_count.takeIf { it!=null } ?: default_num ?: 1
    fun maxCount() = if (this.imgK == null) 0 else max_count.takeIf { it!=null } ?: default_num ?: 1

    val renderImagePaths: List<String>?
        get() = if (imgK == null) null else uploadImagePath

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is written as a 0 or 1 presence flag, followed by the value only
        // when present. Field order here is the parcel layout, and reading must follow the same
        // order.
        if (albumFilter == null) parcel.writeInt(0) else { parcel.writeInt(1) ;parcel.writeInt(albumFilter)}
        if (min_count == null) parcel.writeInt(0) else { parcel.writeInt(1) ;parcel.writeInt(min_count)}
        if (max_count == null) parcel.writeInt(0) else { parcel.writeInt(1) ;parcel.writeInt(max_count)}
        if (default_num == null) parcel.writeInt(0) else { parcel.writeInt(1) ;parcel.writeInt(default_num)}
        parcel.writeStringList(uploadImagePath)
        parcel.writeStringList(alg)
        parcel.writeString(relation)
        parcel.writeString(imgK)
        if (loading == null) parcel.writeInt(0) else { parcel.writeInt(1);parcel.writeInt(if (loading) 1 else 0)}
        if (guide == null) parcel.writeInt(0) else { parcel.writeInt(1);parcel.writeInt(if (guide) 1 else 0)}
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EffectExtraPl> = EffectExtraPlCreator()
    }
}
