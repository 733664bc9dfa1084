/*
 * Gson-mapped edit preview payload: video segments, optional music and optional image album data.
 * All fields are mutable and default to an empty list or null.
 */
package com.ss.android.ugc.aweme.creativetool.api.story.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.creativetool.model.AVMusic

data class EditPreviewInfoExternal(
    @SerializedName("video_segments")
    var videoSegments: List<VideoSegmentInfoExternal> = mutableListOf(),

    @SerializedName("av_music")
    var avMusic: AVMusic? = null,

    @SerializedName("image_album_data")
    var imageAlbumData: ImageAlbumDataExternal? = null
)
