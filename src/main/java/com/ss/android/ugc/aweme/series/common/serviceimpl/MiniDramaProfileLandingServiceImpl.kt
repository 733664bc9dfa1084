/*
 * Keeps the last valid collection, video and series ids passed to saveIds, then returns the
 * collection and video ids from getLandingParams only when its aid equals the stored series id.
 */
package com.ss.android.ugc.aweme.series.common.serviceimpl

import com.ss.android.ugc.aweme.service.IMiniDramaProfileLandingService

class MiniDramaProfileLandingServiceImpl : IMiniDramaProfileLandingService {
    @Volatile
    @JvmField
    var collectionId: String? = null
    @Volatile
    @JvmField
    var videoId: String? = null
    @Volatile
    @JvmField
    var seriesId: String? = null
    override fun saveIds(collectionId: String?, videoId: String?, seriesId: String?, skip: Boolean) {
        // Any skip flag, null id or empty video id leaves the previous stored values untouched.
        if (skip || collectionId == null || videoId.isNullOrEmpty() || seriesId == null) return
        // Ids must parse to a positive Long and are stored normalised, so "007" is stored as "7",
        // while "0" or "abc" aborts the whole save.
        val parsedCollectionId = collectionId.toLongOrNull()?.takeIf { it > 0 }?.toString() ?: return
        val parsedSeriesId = seriesId.toLongOrNull()?.takeIf { it > 0 }?.toString() ?: return

        this.collectionId = parsedCollectionId
        this.videoId = videoId
        this.seriesId = parsedSeriesId
        System.currentTimeMillis()
    }

    // Returns the saved ids only when they were stored for the given series id.
    override fun getLandingParams(aid: Long): Map<String, String> {
        // Each field is read once into a local, so the checks and the returned map use the same
        // values.
        val curSeriesId = seriesId
        val curCollectionId = collectionId
        val curVideoId = videoId
        // A zero or negative aid becomes null and yields an empty map; aid 42 matches a stored
        // "42".
        val aidString = aid.takeIf { it > 0 }?.toString()
        if (aidString.isNullOrEmpty() ||
            curSeriesId != aidString ||
            curCollectionId.isNullOrEmpty() ||
            curVideoId.isNullOrEmpty()
        ) {
            return emptyMap()
        }
        return mapOf(
            "collection_id" to curCollectionId,
            "video_id" to curVideoId,
        )
    }
}
