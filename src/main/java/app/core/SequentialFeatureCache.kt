/*
 * Tracks play and block time per video and exports the entries as SequentialFeatureItem lists.
 * onPlayStart clears dirty and may start the play timer. onAwemeChanged folds elapsed time into
 * the current entry and stops both timers. buildFeatures folds time in first. accumulateTime takes
 * no lock, but here it is only called under the instance lock.
 */
package app.core

import com.ss.android.ugc.aweme.minilite.feed.data.bean.SequentialFeatureItem

import kotlin.math.max

class SequentialFeatureCache(supplier: ElapsedRealtimeSupplier) {

    val clock: () -> Long = supplier
    val entries = linkedMapOf<String, PlaybackEntry>()
    var currentEntry: PlaybackEntry? = null
    var dirty = true

    var lastBlockCheck: Long? = null
    var lastBlockTime: Long? = null
    var lastPlayTime: Long? = null

    @Synchronized
    fun clear() {
        entries.clear()
        currentEntry = null
        lastBlockCheck = null
        lastBlockTime = null
        lastPlayTime = null
        dirty = true
    }

    @Synchronized
    fun onAwemeChanged(aid: String?) {
        if (aid != null) {
            // A non-null aid other than the current entry's is ignored; a null aid applies to
            // whatever entry is current.
            if (currentEntry?.id != aid) return
        }
        // Time is added only while not dirty, that is, after onPlayStart.
        if (!dirty) accumulateTime()
        lastBlockCheck = null
        lastBlockTime = null
        dirty = true
    }

    @Synchronized
    fun onPlayStart(aid: String) {
        if (currentEntry?.id != aid) return
        val wasDirty = dirty
        dirty = false
        // The play timer starts only when neither timer runs and the current entry's finished
        // value is set.
        if (lastBlockTime == null && lastBlockCheck == null && currentEntry?.finished != null) {
            lastBlockCheck = clock()
        }
    }

    fun accumulateTime() {
        val entry = currentEntry ?: return
        val now = clock()
        lastBlockCheck?.let {
            val delta = now - it
            // Negative deltas count as 0; for example, a timer at 1000 and now at 1500 adds 500
            // and restarts the timer at 1500.
            entry.playTime += max(0L, delta)
            lastBlockCheck = now
        }
        lastBlockTime?.let {
            val delta = now - it
            entry.blockTime = (entry.blockTime ?: 0L) + max(0L, delta)
            lastBlockTime = now
        }
    }

    fun buildFeatures(): List<SequentialFeatureItem> {
        synchronized(this) {
            accumulateTime()
            // Only entries with a positive playTime are exported, in insertion order.
            return entries.values
                .filter { it.playTime > 0 }
                .map { e ->
                    SequentialFeatureItem(
                        e.id, null, e.firstFrame, e.blockCount, e.blockTime, null, null, null, e.playTime, null,
                        e.finished, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null,
                    )
                }
        }
    }
}
