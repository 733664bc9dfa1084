/*
 * Holds the editable state of a preview (video segments, preview config, optional music, clip
 * range, audio recorder settings, an optional time effect and an optional image album) as a
 * mutable, Gson-annotated value. copy() builds an independent duplicate through copyWith, and
 * copyWith always carries timeEffect over from the source. The derived getters compute durations
 * from clipInfo and the time effect. writeToParcel writes every field in a fixed order for Parcel
 * transport.
 */
package com.ss.android.ugc.aweme.creativetool.common.model

import X.EditPreviewInfoCreator
import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcel
import android.os.Parcelable
import com.ss.android.ugc.aweme.audiorecord.AudioRecorderParam
import com.ss.android.ugc.aweme.creativetool.effects.EffectsItem
import com.ss.android.ugc.aweme.creativetool.integration.mode.IPreviewPageData
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageAlbumData
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageData

data class EditPreviewInfo(
    @field:JsonKey("video_segments")
    var videoSegments: List<VideoSegmentInfo>,
    @field:JsonKey("preview_config")
    var config: EditPreviewConfig,
    @field:JsonKey("music_segment")
    var musicSegment: MusicSegmentInfo?,
    @field:JsonKey("clip_info")
    var clipInfo: SegmentClipInfo,
    @field:JsonKey("music_sync_origin_clip_info")
    var musicSyncOriginClipInfo: SegmentClipInfo?,
    @field:JsonKey("audio_recorder_param")
    var audioRecorderParam: AudioRecorderParam,
    @field:JsonKey("time_effect")
    var timeEffect: EffectsItem?,
    @field:JsonKey("image_album_data")
    var imageAlbumData: ImageAlbumData?,
) : IPreviewPageData {
    /**
     * Deep-copies each segment, music, both clip infos, the recorder parameters and every
     * ImageData, so edits to the copy do not reach this instance. The config goes through
     * EditPreviewConfig.copy with fixed arguments. timeEffect is not passed, so copyWith reuses
     * the same EffectsItem object.
     */
    fun copy(): EditPreviewInfo {
        return copyWith(
            this,
            videoSegments.map { it.copy() },
            EditPreviewConfig.copy(config, 0, false, 0.0f, 0.0f, 63),
            musicSegment?.copy(),
            clipInfo.copy(),
            musicSyncOriginClipInfo?.copy(),
            AudioRecorderParam().also {
                // A fresh AudioRecorderParam filled by copyFrom keeps the copy from sharing this
                // mutable parameter object.
                it.copyFrom(audioRecorderParam)
            },
            imageAlbumData?.let { imageAlbumData ->
                ImageAlbumData.copyWith(
                    imageAlbumData,
                    imageAlbumData.imageDataList.map { it.copy() }
                )
            }
        )
    }

    /**
     * No-arg form with defaults: an empty mutable segment list, a fixed default config, a zero
     * clip range and no music, time effect or image album.
     */
    constructor() : this(
        arrayListOf(),
        EditPreviewConfig(1, 720, 1280, false, 0.0f, 0.0f),
        null,
        SegmentClipInfo(0L, 0L, 1.0f, 1.0f, 0),
        null,
        AudioRecorderParam(),
        null,
        null,
    )

    companion object {
        // Every argument left out defaults to the source's own reference, so nothing is duplicated
        // unless the caller passes a new object. timeEffect has no parameter and always comes from
        // source.
        @JvmStatic
        fun copyWith(
            source: EditPreviewInfo,
            videoSegments: List<VideoSegmentInfo> = source.videoSegments,
            config: EditPreviewConfig = source.config,
            musicSegment: MusicSegmentInfo? = source.musicSegment,
            clipInfo: SegmentClipInfo = source.clipInfo,
            musicSyncOriginClipInfo: SegmentClipInfo? = source.musicSyncOriginClipInfo,
            audioRecorderParam: AudioRecorderParam = source.audioRecorderParam,
            imageAlbumData: ImageAlbumData? = source.imageAlbumData,
        ): EditPreviewInfo {
            return EditPreviewInfo(
                videoSegments = videoSegments,
                config = config,
                musicSegment = musicSegment,
                clipInfo = clipInfo,
                musicSyncOriginClipInfo = musicSyncOriginClipInfo,
                audioRecorderParam = audioRecorderParam,
                timeEffect = source.timeEffect,
                imageAlbumData = imageAlbumData,
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EditPreviewInfo> = EditPreviewInfoCreator()
    }

    /**
     * Returns a new list of copied segments, so callers can change it without touching
     * videoSegments.
     */
    fun copyVideoSegments(): List<VideoSegmentInfo> {
        if (videoSegments == null) {
            return mutableListOf()
        }
        return videoSegments.map { item -> item.copy() }
    }

    /**
     * Clip length plus the time-effect offset. With start 1000, end 5000 and an offset of 2000,
     * the result is 4000 + 2000 = 6000.
     */
    val totalDuration: Long
        get() = clipInfo.end - clipInfo.start + timeEffectOffset

    val endTime: Long
        get() = clipInfo.end + timeEffectOffset

    val clipLength: Long
        get() = clipInfo.end - clipInfo.start

    val imageCount: Int?
        get() = imageAlbumData?.imageDataList?.size

    /**
     * Extra length added by playing the effect range at its speed. Range 0 to 2000 at speed 0.5
     * gives 2000 / 0.5 − 2000 = 2000. A speed above 1 gives a negative offset, and no effect gives
     * 0.
     */
    val timeEffectOffset: Int
        get() = timeEffect?.let {
            ((it.endTime - it.startTime) / it.speed).toInt() - (it.endTime - it.startTime).toInt()
        } ?: 0

    /**
     * At most 1. Zero or one segment gives 0, and any larger count, for example 3, still gives 1.
     */
    val transitionCount: Int
        get() = if (videoSegments.size <= 1) 0 else 1

    /**
     * True only when an album exists and the config's previewMode is 3. An album alone is not
     * enough.
     */
    val isImageAlbumMode: Boolean
        get() = imageAlbumData != null && config.previewMode == 3

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel keeps no field names, so the reading side must consume exactly this order. That is
     * the segment count followed by each segment, then the config, then a 0/1 presence flag before
     * each nullable object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(videoSegments.size)
        videoSegments.forEach { videoSegment ->
            videoSegment.writeToParcel(dest, flags)
        }
        config.writeToParcel(dest, flags)
        if (musicSegment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // musicSegment is a var, so Kotlin cannot smart-cast it after the null check; the ?.
            // call still runs here because the check just passed.
            musicSegment?.writeToParcel(dest, flags)
        }
        clipInfo.writeToParcel(dest, flags)
        if (musicSyncOriginClipInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            musicSyncOriginClipInfo?.writeToParcel(dest, flags)
        }
        // writeParcelable records the object's class as well, unlike the inline writeToParcel
        // calls used for the other fields.
        dest.writeParcelable(audioRecorderParam, flags)
        if (timeEffect == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            timeEffect?.writeToParcel(dest, flags)
        }
        if (imageAlbumData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            imageAlbumData?.writeToParcel(dest, flags)
        }
    }

    fun getWidth(): Int = config.previewWidth

    fun getHeight(): Int = config.previewHeight
}
