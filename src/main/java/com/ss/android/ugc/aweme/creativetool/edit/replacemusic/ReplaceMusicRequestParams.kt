/*
 * Holds the Gson-mapped JSON payload for replacing an item's music, where each SerializedName ties
 * a property to its snake_case key. equals, hashCode and toString are written by hand over the
 * same four properties, so instances compare by value like a data class.
 */
package com.ss.android.ugc.aweme.creativetool.edit.replacemusic

import com.google.gson.annotations.SerializedName as _3oZ
import com.ss.android.ugc.aweme.creativetool.edit.replacemusic.model.ReplaceNewMusicInfo

class ReplaceMusicRequestParams(
    @_3oZ("item_id") val itemId: String,
    @_3oZ("original_vid") val originVid: String?,
    @_3oZ("new_music_info") val musicInfo: ReplaceNewMusicInfo,
    @_3oZ("music_volume") val musicVolume: Int?
) {
    override fun toString(): String {
        return "ReplaceMusicRequestParams(itemId=$itemId, originVid=$originVid" +
            ", musicInfo=$musicInfo, musicVolume=$musicVolume)"
    }

    /**
     * Folds the four hashes together with multiplier 31, counting a null originVid or musicVolume
     * as 0, so objects that are equal always hash alike.
     */
    override fun hashCode(): Int = ((itemId.hashCode() * 31 +
            (originVid?.hashCode() ?: 0)) * 31 +
            musicInfo.hashCode()) * 31 +
            (musicVolume?.hashCode() ?: 0)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReplaceMusicRequestParams) return false

        if (itemId != other.itemId) return false
        if (originVid != other.originVid) return false
        if (musicInfo != other.musicInfo) return false
        if (musicVolume != other.musicVolume) return false

        return true
    }
}
