/*
 * Turns player callbacks into per-video playback records kept in the shared
 * RecRequestProvider.featureCache. Prepare creates or reuses the current video's entry and stamps
 * the start time. First frame fills in defaults and load time, buffering callbacks count stalls,
 * and first completion marks the entry finished. Entry updates here take the cache's own lock,
 * while pause, stop and the first step of prepare call onAwemeChanged without it.
 */
package app.core

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import org.json.JSONObject

/**
 * 视频播放事件监听，记录当前视频的首帧耗时、卡顿次数和是否完播等数据。
 */
class AwemePlaybackListener(
    private val currentAweme: () -> Aweme?,
) : BasePlayerListener() {

    /**
     * 当前视频与 id 一致且满足采集条件时返回其 aid，否则返回 null
     */
    private fun getAwemeIdIfPlayable(id: String?): String? {
        val current = currentAweme()
        if (current == null || current.aid != id) return null
        if (!RecRequestProvider.isFeedEligible(current)) return null
        // A matching, eligible video is still dropped when refreshCacheKey returns false, so no
        // callback that uses this gate records anything for it.
        if (!RecRequestProvider.refreshCacheKey()) return null
        return current.aid
    }

    override fun onBuffering(id: String?, buffering: Boolean, session: PlaySession2) {
        val myId = getAwemeIdIfPlayable(id) ?: return
        synchronized(RecRequestProvider.featureCache) {
            val m = RecRequestProvider.featureCache
            val entry = m.currentEntry ?: return
            if (entry.id != myId) return
            // Stalls are counted only once onRenderFirstFrame has set finished, so buffering
            // before the first frame is ignored.
            if (entry.finished == null) return
            if (buffering) {
                // A start is ignored while a stall is already open or the cache is dirty, so a
                // repeated callback increments blockCount only once.
                if (m.dirty || m.lastBlockTime != null) return
                m.accumulateTime()
                m.lastBlockCheck = null
                m.lastBlockTime = m.clock()
                entry.blockCount = (entry.blockCount ?: 0) + 1
            } else {
                if (m.lastBlockTime != null) {
                    m.accumulateTime()
                    m.lastBlockTime = null
                    // lastBlockCheck is restamped only when the cache is not dirty.
                    if (!m.dirty) m.lastBlockCheck = m.clock()
                }
            }
        }
    }

    override fun onPausePlay(id: String?, session: PlaySession2) {
        RecRequestProvider.featureCache.onAwemeChanged(id)
    }

    override fun onPlayCompletedFirstTime(id: String?, session: PlaySession2) {
        val myId = getAwemeIdIfPlayable(id) ?: return
        synchronized(RecRequestProvider.featureCache) {
            RecRequestProvider.featureCache.currentEntry?.takeIf { it.id == myId }?.finished = true
        }
    }

    override fun onPlayStop(id: String?, extra: JSONObject?, session: PlaySession2) {
        RecRequestProvider.featureCache.onAwemeChanged(id)
    }

    override fun onPlaying(id: String?, session: PlaySession2) {
        getAwemeIdIfPlayable(id)?.let { RecRequestProvider.featureCache.onPlayStart(it) }
    }

    override fun onPreparePlay(id: String?, session: PlaySession2) {
        val m = RecRequestProvider.featureCache
        // The previous video is closed once before the eligibility check and again under the lock,
        // so an ineligible video still ends the prior record.
        m.onAwemeChanged(null)
        val myId = getAwemeIdIfPlayable(id) ?: return
        synchronized(m) {
            m.onAwemeChanged(null)
            // The entry is removed and put back with its counts kept. The loop then drops keys
            // from the front of the key iteration until 16 remain, so 17 entries lose one.
            val entry = m.entries.remove(myId) ?: PlaybackEntry(myId)
            m.currentEntry = entry
            m.entries[myId] = entry
            while (m.entries.size > 16) {
                m.entries.remove(m.entries.keys.iterator().next())
            }
            m.lastPlayTime = m.clock()
            m.entries.size
        }
    }

    override fun onRenderFirstFrame(id: String?, info: FirstFrameInfo) {
        val myId = getAwemeIdIfPlayable(id) ?: return
        synchronized(RecRequestProvider.featureCache) {
            val m = RecRequestProvider.featureCache
            val entry = m.currentEntry ?: return
            if (entry.id != myId) return
            if (entry.firstFrame == null) {
                val start = m.lastPlayTime
                // This is computed once per entry from the prepare stamp and clamped at zero, so
                // prepared at 1000 and rendered at 1350 gives 350. A missing stamp leaves null.
                entry.firstFrame = if (start == null) null else (m.clock() - start).coerceAtLeast(0L)
            }
            // Defaults are set only when absent, so values from an earlier play of the same video
            // survive. Setting finished is what lets onBuffering start counting.
            if (entry.finished == null) entry.finished = false
            if (entry.blockCount == null) entry.blockCount = 0
            if (entry.blockTime == null) entry.blockTime = 0L
            m.onPlayStart(myId)
        }
    }

    override fun onResumePlay(id: String?, session: PlaySession2) {
        getAwemeIdIfPlayable(id)?.let { RecRequestProvider.featureCache.onPlayStart(it) }
    }
}
