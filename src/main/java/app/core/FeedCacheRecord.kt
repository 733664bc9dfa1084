/*
 * Carries one cached feed item with its data, cache and verify times, status, source, video path
 * and log data.
 */
package app.core

data class FeedCacheRecord(
    val awemeId: String,
    val awemeData: String,
    val cacheTime: Long,
    val verifyTime: Long,
    val awemeStatus: Int,
    val sourceType: String?,
    val hasVideo: Boolean,
    val videoFilePath: String?,
    val logPb: String?
)
