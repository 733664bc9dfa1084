/*
 * Mutable holder for a video's collection id, playback progress and cache time; toString prints
 * only the aweme id.
 */
package com.ss.android.ugc.aweme.service

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme

data class ProgressRecord(
    var collectionId: Long? = null,
    var aweme: Aweme? = null,
    var videoProgress: Float? = null,
    var cacheTimestamp: Long? = null
) {
    override fun toString(): String = "ProgressRecord(collectionId=$collectionId, awemeId=${aweme?.aid}, videoProgress=$videoProgress)"
}
