/*
 * Carries one music track through the creation pages and between Android components. writeToParcel
 * writes the 19 fields in constructor order, and CREATOR.createFromParcel reads them back in that
 * order into the constructor, so the two lists and the constructor must change together. Gson maps
 * the same fields by their serialized names. As a data class it gets equals, hashCode and copy
 * over all 19 fields, and deepCopy builds on copy.
 */
package com.ss.android.ugc.aweme.creativetool.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A music track of the creation flow. Callers build it positionally with 19 values
 * (String x4, Long x2, String x3, Long x2, MusicTrimInfo, String, Int, String, beats, Boolean x3);
 * durations are in seconds (MusicSegmentInfo scales duration and shootDuration by 1000), the begin/end
 * times in ms.
 */
data class AVMusic(
    @JvmField @SerializedName("music_id") var musicId: String,
    @JvmField @SerializedName("name") var name: String,
    @JvmField @SerializedName("author_name") var authorName: String,
    @JvmField @SerializedName("cover_url") var coverUrl: String,
    @JvmField @SerializedName("duration") var duration: Long,
    @JvmField @SerializedName("shoot_duration") var shootDuration: Long,
    @JvmField @SerializedName("play_url") var playUrl: String,
    @JvmField @SerializedName("uri") var uri: String,
    @JvmField @SerializedName("local_path") var localPath: String,
    @JvmField @SerializedName("music_begin_time") var musicBeginTime: Long,
    @JvmField @SerializedName("music_end_time") var musicEndTime: Long,
    @JvmField @SerializedName("trim_info") var trimInfo: MusicTrimInfo,
    @JvmField @SerializedName("extra") var extra: String,
    @JvmField @SerializedName("music_status") var musicStatus: Int,
    @JvmField @SerializedName("source") var source: String,
    @JvmField @SerializedName("beats_info") var beatsInfo: MusicBeatsInfo?,
    @JvmField @SerializedName("is_commerce_music") var isCommerceMusic: Boolean,
    @JvmField @SerializedName("is_original_sound") var isOriginalSound: Boolean,
    @JvmField @SerializedName("is_local") var isLocal: Boolean,
) : Parcelable, Serializable {

    /** A copy whose trim info is its own, so trim edits on the copy leave this track as it was. */
    fun deepCopy(): AVMusic = copy(trimInfo = trimInfo.copy(), beatsInfo = beatsInfo?.copy())

    override fun describeContents(): Int = 0

    /**
     * Order is the whole contract here: after musicEndTime come trimInfo's three ints and then
     * extra, so reading them in any other order would shift every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(musicId)
        dest.writeString(name)
        dest.writeString(authorName)
        dest.writeString(coverUrl)
        dest.writeLong(duration)
        dest.writeLong(shootDuration)
        dest.writeString(playUrl)
        dest.writeString(uri)
        dest.writeString(localPath)
        dest.writeLong(musicBeginTime)
        dest.writeLong(musicEndTime)
        // Trim info is written inline, with no class name or null marker, so it must never be null
        // here and the creator reads it back with MusicTrimInfo.CREATOR at this same spot;
        // switching to writeParcelable needs the same change in the creator.
        trimInfo.writeToParcel(dest, flags)
        dest.writeString(extra)
        dest.writeInt(musicStatus)
        dest.writeString(source)
        // Beats info may be null, so it goes through writeParcelable, which records either a null
        // marker or the class name that readParcelable needs.
        dest.writeParcelable(beatsInfo, flags)
        // Booleans travel as ints, 1 for true and 0 for false; the creator takes any non-zero
        // value as true.
        dest.writeInt(if (isCommerceMusic) 1 else 0)
        dest.writeInt(if (isOriginalSound) 1 else 0)
        dest.writeInt(if (isLocal) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AVMusic> = object : Parcelable.Creator<AVMusic> {
            // Every string field is non-null, so a null string read back becomes empty; the three
            // trailing ints become the commerce, original-sound and local flags in that order.
            override fun createFromParcel(p: Parcel): AVMusic = AVMusic(
                p.readString() ?: "", p.readString() ?: "", p.readString() ?: "", p.readString() ?: "",
                p.readLong(), p.readLong(),
                p.readString() ?: "", p.readString() ?: "", p.readString() ?: "",
                p.readLong(), p.readLong(),
                MusicTrimInfo.CREATOR.createFromParcel(p),
                p.readString() ?: "", p.readInt(), p.readString() ?: "",
                p.readParcelable(MusicBeatsInfo::class.java.classLoader),
                p.readInt() != 0, p.readInt() != 0, p.readInt() != 0
            )

            override fun newArray(size: Int): Array<AVMusic?> = arrayOfNulls(size)
        }
    }
}
