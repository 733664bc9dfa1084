/*
 * Describes one clip of a video or still image: its source path, frame size, full duration, the
 * chosen clip range with speed and rotation, an optional clip range for music sync, and its audio
 * path, MIME type, description and animation value. The timing methods divide by the clip speed. A
 * speed of zero or less is reset to 1 and stored before any use, so no method divides by it.
 * Instances compare by identity, and deepCopy gives independent clip ranges. All fields are stored
 * under fixed JSON keys and as a Parcelable.
 */
package com.ss.android.ugc.aweme.creativetool.common.model

import com.google.gson.annotations.SerializedName
import X.VideoSegmentInfoCreator
import android.os.Parcel
import android.os.Parcelable

data class VideoSegmentInfo(
    @SerializedName("path")
    val fileDes: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
    @SerializedName("duration")
    val duration: Long,
    @SerializedName("clip_info")
    var clipInfo: SegmentClipInfo,
    @SerializedName("music_sync_origin_clip_info")
    var musicSyncClipInfo: SegmentClipInfo?,
    @SerializedName("audio_path")
    val audioPath: String,
    @SerializedName("mime_type")
    val mimeType: String,
    @SerializedName("desc")
    var desc: String,
    @SerializedName("animation")
    var animation: Int,
) : Parcelable {
    /**
     * The default segment is an empty "video/mp4" clip at speed 1, so isVideo is true for it.
     */
    constructor() : this("", 0, 0, 0, SegmentClipInfo(0, 0, 1f, 1f, 0), null, "", "video/mp4", "", 0)

    fun getSpeed(): Float {
        // Repairs the speed in place, so a zero or negative value is stored back as 1.
        if (clipInfo.speed <= 0) {
            clipInfo.speed = 1f
        }
        return clipInfo.speed
    }

    fun isVideo(): Boolean = mimeType.startsWith("video")
    fun isImage(): Boolean = mimeType.startsWith("image")

    fun getStartTime(): Long = clipInfo.start
    fun getEndTime(): Long = clipInfo.end
    fun getTrimmedDuration(): Long {
        if (getSpeed() <= 0) {
            clipInfo.speed = 1f
        }
        // Example: a range of 1000..5000 at speed 2 gives 2000.
        return ((clipInfo.end - clipInfo.start) / getSpeed()).toLong()
    }

    /**
     * 实际视频可以播放的时间
     */
    fun getPlayDuration(): Long {
        if (getSpeed() <= 0) {
            clipInfo.speed = 1f
        }
        // Example: a duration of 10000 at speed 0.5 gives 20000.
        return (duration / getSpeed()).toLong()
    }

    fun getRotate(): Int = clipInfo.rotate
    fun setRotate(rotate: Int) {
        clipInfo.rotate = rotate
    }

    fun setSpeed(speed: Float) {
        clipInfo.speed = speed
    }

    /**
     * Compares the range, speed, rotation and source path. The speed reads may store a repaired
     * speed of 1 on either segment.
     */
    fun isSameClip(info: VideoSegmentInfo): Boolean {
        return clipInfo.start == info.clipInfo.start
            && clipInfo.end == info.clipInfo.end
            && clipInfo.end - clipInfo.start == info.clipInfo.end - info.clipInfo.start
            && getSpeed() == info.getSpeed()
            && clipInfo.rotate == info.clipInfo.rotate
            && fileDes == info.fileDes
    }

    fun deepCopy(): VideoSegmentInfo {
        // The generated copy would share the clip objects. Copying both ranges keeps speed, rotate
        // and range edits from reaching the original.
        return copy(
            clipInfo = clipInfo.copy(),
            musicSyncClipInfo = musicSyncClipInfo?.copy()
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    // Segments are compared by identity only
    override fun equals(other: Any?): Boolean {
        return this === other
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileDes)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeLong(duration)
        // The main clip range is never null, so it is written with no presence marker.
        clipInfo.writeToParcel(parcel, flags)
        // The optional clip info is preceded by a 0/1 presence marker
        val syncClipInfo = musicSyncClipInfo
        if (syncClipInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            syncClipInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(audioPath)
        parcel.writeString(mimeType)
        parcel.writeString(desc)
        // The same field order is needed when reading the segment back.
        parcel.writeInt(animation)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoSegmentInfo> = VideoSegmentInfoCreator()
    }
}
