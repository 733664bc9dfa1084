/*
 * Holds the replace-music request body; Gson serializes each property under its snake_case name,
 * and the original video id and volume may be null.
 */
package com.ss.android.ugc.aweme.creativetool.edit.replacemusic.model

import com.google.gson.annotations.SerializedName as JsonFieldName

data class ReplaceMusicRequestParams(
    @field:JsonFieldName("item_id") val itemId: String,
    @field:JsonFieldName("original_vid") val originVid: String?,
    @field:JsonFieldName("new_music_info") val musicInfo: ReplaceNewMusicInfo,
    @field:JsonFieldName("music_volume") val musicVolume: Int?,
)
