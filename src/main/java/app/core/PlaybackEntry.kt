/*
 * Mutable playback record per video, held in SequentialFeatureCache; its nullable fields stay null
 * until set.
 */
package app.core

data class PlaybackEntry(
    val id: String,
    var playTime: Long = 0,
    var finished: Boolean? = null,
    var firstFrame: Long? = null,
    var blockCount: Int? = null,
    var blockTime: Long? = null,
) {
    override fun toString(): String =
        "Entry(id=$id, playTime=$playTime, finished=$finished, firstFrame=$firstFrame, blockCount=$blockCount, blockTime=$blockTime)"
}
