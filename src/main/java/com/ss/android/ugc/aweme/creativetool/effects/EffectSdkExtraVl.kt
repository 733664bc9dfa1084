/*
 * Holds the media paths and edit parameters for a capture or upload flow. Gson reads and writes it
 * under the @SerializedName keys, and Android passes it between components as a Parcelable.
 * maxCount, minCount and getRenderVideoPath all depend first on whether imgK is set. writeToParcel
 * writes the fields in declaration order, and CREATOR must read them back in exactly that order.
 */
package com.ss.android.ugc.aweme.creativetool.effects

import android.os.Parcel
import android.os.Parcelable
import X.EffectSdkExtraVlCreator
import com.google.gson.annotations.SerializedName
import java.util.Collections

data class EffectSdkExtraVl(
    /**
     * 多段拍摄流程，多段视频路径
     * */
    @SerializedName("multi_vPath")
    var multi_vPath: List<String>? = null,
    /**
     * 多段拍摄流程，多段音频路径
     * */
    @SerializedName("multi_aPath")
    val multi_aPath: List<String>? = null,
    /**
     * 单段拍摄流程，视频路径
     * */
    @SerializedName("vPath")
    var vPath: String? = null,
    @SerializedName("uploadVideoPath")
    val uploadVideoPath: String? = null,
    @SerializedName("uploadVideoDuration")
    val uploadVideoDuration: Long? = null,
    @SerializedName("editClipStart")
    val editClipStart: Long? = null,
    @SerializedName("editClipEnd")
    val editClipEnd: Long? = null,
    @SerializedName("editRotate")
    val editRotate: Float? = null,
    @SerializedName("alg")
    val alg: List<String>? = null,
    @SerializedName("relation")
    val relation: String? = null,
    @SerializedName("imgK")
    val imgK: String? = null,
    @SerializedName("loading")
    val loading: Boolean? = false,
    @SerializedName("guide")
    val guide: Boolean? = false
) : Parcelable {

    /**
     * 计算本次拍摄最多可选数量
     * */
    fun maxCount(): Int {
        // Neither count looks at any path. A null imgK gives 0 and any non-null imgK gives 1, and
        // minCount repeats the same rule.
        if (imgK == null) {
            return 0
        }
        return 1
    }

    /**
     * 计算本次拍摄最少可选数量
     * */
    fun minCount(): Int {
        if (imgK == null) {
            return 0
        }
        return 1
    }

    /**
     * 获取渲染的视频对象
     * */
    fun getRenderVideoPath(): List<String?>? {
        // Without imgK no render source is returned, even when one or more paths are filled.
        if (imgK == null) {
            return null
        }
        // The checks run in priority order: uploadVideoPath, then multi_vPath, then vPath. For
        // example, if both uploadVideoPath and vPath are set, the result is a one-element list
        // holding uploadVideoPath.
        return when {
            uploadVideoPath != null -> {
                Collections.singletonList(uploadVideoPath)
            }
            multi_vPath != null -> {
                // The stored list itself is returned, not a copy, so it may also be empty.
                multi_vPath
            }
            vPath != null -> {
                Collections.singletonList(vPath)
            }
            else -> {
                // Returning null here looks the same to callers as a missing imgK.
                null
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EffectSdkExtraVl> = EffectSdkExtraVlCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeStringList(multi_vPath)
            writeStringList(multi_aPath)
            writeString(vPath)
            writeString(uploadVideoPath)
            // Each nullable number is written as a presence flag, followed by the value only when
            // it is present. For example, 5000 writes 1 and then 5000L, while null writes just 0.
            uploadVideoDuration?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            editClipStart?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            editClipEnd?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            editRotate?.let {
                writeInt(1)
                writeFloat(it)
            } ?: writeInt(0)
            writeStringList(alg)
            writeString(relation)
            writeString(imgK)
            // Each nullable Boolean takes two ints. loading = false writes 1 and then 0, while
            // null writes only 0.
            loading?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            guide?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
        }
    }
}
