/*
 * Holds one music track picked for a recording, with its file path, track metadata, optional
 * measured length, a trim range with volume, and a loop flag, and stores them under fixed JSON
 * keys and as a Parcelable. Lengths are worked out in ms. The track's shoot duration or duration
 * is multiplied by 1000, and a stored real duration is preferred over the track duration. The trim
 * range is created on first read and then edited in place. Range changes go through updateClipInfo
 * so the track's own trim-in and trim-out stay in step with it.
 */
package com.ss.android.ugc.aweme.creativetool.common.model

import X.MusicSegmentInfoCreator
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.ss.android.ugc.aweme.creativetool.model.AVMusic
import com.ss.android.ugc.aweme.creativetool.model.MusicTrimInfo

data class MusicSegmentInfo(
    @SerializedName("path")
    val path: String,
    @SerializedName("music")
    val music: AVMusic,
    @SerializedName("real_duration")
    val realDuration: Long?,
    @SerializedName("trim_info")
    var _trimInfo: SegmentClipInfo?,
    @SerializedName("looper_play")
    var looperPlay: Boolean,
) : Parcelable {
    /**
     * Builds an empty track with blank id and name and zero duration, so isAvailable is false
     * until real data is set.
     */
    constructor() : this(
        "",
        AVMusic(
            "", "", "", "", 0L, 0L, "", "", "", 0L, 0L, MusicTrimInfo(0, 0, 0), "",
            0, "", null, false, false, false
        ),
        null,
        null,
        false
    )

    /**
     * A track counts as usable only with a non-blank id, a non-blank name and a positive duration.
     */
    fun isAvailable(): Boolean {
        return !music.musicId.isBlank() && !music.name.isBlank() && music.duration > 0
    }

    fun getStartTime(): Long {
        return getTrimInfo().start
    }

    fun getEndTime(): Long {
        return getTrimInfo().end
    }

    // Falls back to the whole shoot duration when no trim range has been set yet
    fun getTrimInfo(): SegmentClipInfo {
        // Example: with a shoot duration of 15 the default range is 0..15000. The new range is
        // stored, so later edits persist on this object.
        return _trimInfo ?: SegmentClipInfo(0, getShootDuration(), 1f, 1f, 0).also { _trimInfo = it }
    }

    fun getVolume(): Float {
        return getTrimInfo().volume
    }

    /**
     * A positive maxCutDuration is returned as is, without scaling. Otherwise the shoot length in
     * ms is used.
     */
    fun getCutDuration(): Long {
        if (music.trimInfo != null) {
            if (music.trimInfo!!.maxCutDuration > 0) {
                return music.trimInfo!!.maxCutDuration.toLong()
            }
        }
        return getShootDuration()
    }

    fun getShootDuration(): Long {
        // Example: a shoot duration of 15 gives 15000. A value of 0 or less falls back to the real
        // duration.
        return if (music.shootDuration > 0) {
            music.shootDuration * 1000
        } else {
            getRealDuration()
        }
    }

    /**
     * The music's full length in ms (the real duration); the trim page spreads its waveform over it
     * and the edit toolbar compares it with the video's length.
     */
    fun getDuration(): Long {
        return getRealDuration()
    }

    fun getRealDuration(): Long {
        // Example: a null realDuration with a track duration of 30 gives 30000.
        return realDuration ?: (music.duration * 1000)
    }

    fun setVolume(volume: Float) {
        getTrimInfo().volume = volume
    }

    /**
     * Copies the track and the trim range, so edits to the copy leave this object alone. Reading
     * the trim range here may also create one on this object.
     */
    fun copy(): MusicSegmentInfo {
        return MusicSegmentInfo(path, music.deepCopy(), realDuration, getTrimInfo().copy(), looperPlay)
    }

    fun updateClipInfo(clipInfo: SegmentClipInfo) {
        getTrimInfo().copyTimeRange(clipInfo)
        // Start and end are narrowed from Long to Int for the track's own trim fields.
        setTrimRange(clipInfo.start.toInt(), clipInfo.end.toInt())
    }

    fun setTrimRange(trimIn: Int, trimOut: Int) {
        // Creates a zeroed trim record when the track has none, so the two assignments below
        // always have a target.
        if (music.trimInfo == null) {
            music.trimInfo = MusicTrimInfo(0, 0, 0)
        }
        if (music.trimInfo != null) {
            music.trimInfo!!.trimIn = trimIn
            music.trimInfo!!.trimOut = trimOut
        }
    }

    fun isMusicRangeMatched(): Boolean {
        // True only when the trim range equals the track's begin and end times and that span is
        // non-empty.
        return getStartTime() == music.musicBeginTime && getEndTime() == music.musicEndTime
                && music.musicEndTime > music.musicBeginTime
    }

    fun clampToDuration() {
        // Example: a start of 20000, a max cut of 15000 and a real length of 30000 give 35000 >
        // 30000, so the range becomes 20000..30000.
        if (getStartTime() + music.trimInfo!!.maxCutDuration > getRealDuration()) {
            updateClipInfo(
                SegmentClipInfo(getStartTime(), getRealDuration(), 1f, 1f, 0)
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written in a fixed order, and reading them back has to follow the same order
        // and markers.
        parcel.writeString(path)
        parcel.writeParcelable(music, flags)
        // Nullable values are preceded by a 0/1 presence marker
        if (realDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(realDuration)
        }
        val info = _trimInfo
        if (info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            info.writeToParcel(parcel, flags)
        }
        // The boolean is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(if (looperPlay) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MusicSegmentInfo> = MusicSegmentInfoCreator()
    }
}
