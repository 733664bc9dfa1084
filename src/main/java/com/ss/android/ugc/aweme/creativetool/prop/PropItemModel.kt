/*
 * Describes a single prop as read from JSON under the Gson field names and as sent through a
 * Parcel. PropItemModelCreator reads it back, so the field order in writeToParcel is the format
 * both sides must share. The helper checks derive features from effect_types, extra and
 * categoryKey.
 */
package com.ss.android.ugc.aweme.creativetool.prop

import X.PropItemModelCreator
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import com.ss.android.ugc.aweme.creativetool.effects.EffectSdkExtra

import java.util.Locale

data class PropItemModel(
    @SerializedName("prop_id") var propId: String,
    @SerializedName("resource_id") var resourceId: String,
    @SerializedName("prop_path") var path: String,
    @SerializedName("from") val from: String,
    //道具位置
    @SerializedName("impr_position") val imprPosition: String,
    @SerializedName("effect_sdk_extra") var extra: EffectSdkExtra?,
    @SerializedName("effect_types") val effect_types: List<String>?,
    @SerializedName("category_key") var categoryKey: String?,
    @SerializedName("auto_applied") val autoApply: Boolean,
    //特效tab
    @SerializedName("tab_name") var tabName: String?,
    //特效名称
    @SerializedName("name") var name: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PropItemModel> = PropItemModelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns true only for an exact "TouchGes" entry; a null or empty list gives false.
     */
    fun enableGesture(): Boolean {
        if ((effect_types == null) || effect_types.isEmpty()) {
            return false
        }
        return effect_types.contains("TouchGes")
    }

    fun isGreenScreen(): Boolean {
        // True when extra has either vl or pl set; a null extra gives false.
        if ((extra?.vl == null) && (extra?.pl == null)) {
            return false
        }
        return true
    }

    fun isHalloween(): Boolean {
        // Lowercases with Locale.ROOT, so "Halloween" matches in any device locale; a null
        // categoryKey gives false.
        return categoryKey?.lowercase(Locale.ROOT) == "halloween"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(propId)
        parcel.writeString(resourceId)
        parcel.writeString(path)
        parcel.writeString(from)
        parcel.writeString(imprPosition)
        // A presence flag comes before extra's own fields so that the reader knows whether to read
        // them.
        if (extra == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extra!!.writeToParcel(parcel, flags)
        }
        parcel.writeStringList(effect_types)
        parcel.writeString(categoryKey)
        // The Boolean is written as the int 1 or 0.
        parcel.writeInt(if (autoApply) 1 else 0)
        parcel.writeString(tabName)
        parcel.writeString(name)
    }
}
