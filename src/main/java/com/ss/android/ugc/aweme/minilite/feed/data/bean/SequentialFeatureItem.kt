package com.ss.android.ugc.aweme.minilite.feed.data.bean

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The entity class for the request of recommending items.
 */
data class SequentialFeatureItem(
    @JsonField(value = "id")
    val id: String,

    @JsonField(value = "start_playing_timestamp")
    val startPlayingTimestamp: Long?,

    @JsonField(value = "first_frame_duration")
    val firstFrameDuration: Long?,

    @JsonField(value = "block_count")
    val blockCount: Int?,

    @JsonField(value = "block_duration")
    val blockDuration: Long?,

    @JsonField(value = "video_bitrate")
    val videoBitrate: Int?,

    @JsonField(value = "video_resolution")
    val videoResolution: String?,

    @JsonField(value = "is_bytevc1")
    val isBytevc1: Boolean?,

    @JsonField(value = "playtime")
    val playTime: Long?,

    @JsonField(value = "playtime_live")
    val playTimeLive: Long?,

    @JsonField(value = "is_finished")
    val isFinished: Boolean?,

    @JsonField(value = "is_entered_profile")
    val isEnteredProfile: Boolean?,

    @JsonField(value = "model_type")
    val modelType: Int?,

    @JsonField(value = "is_ad")
    val isAd: Boolean?,

    @JsonField(value = "session_v_num")
    val sessionVNum: Int?,

    @JsonField(value = "session_r_num")
    val sessionRNum: Int?,

    @JsonField(value = "day_v_num")
    val dayVNum: Int?,

    @JsonField(value = "day_r_num")
    val dayRNum: Int?,

    @JsonField(value = "vv")
    val vv: Int?,

    @JsonField(value = "is_followed")
    val isFollowed: Boolean?,

    @JsonField(value = "is_reported")
    val isReported: Boolean?,

    @JsonField(value = "is_disliked")
    val isDisliked: Boolean?,

    @JsonField(value = "is_shared")
    val isShared: Boolean?,

    @JsonField(value = "is_favorited")
    val isFavorited: Boolean?,

    @JsonField(value = "is_liked")
    val is_liked: Boolean?
)
