/*
 * Tracks how long a new user stays on each feed video and reports streaks of quick skips.
 * reportNewUserAweme starts the clock, sendNewUserSignal can mark the timed video as interrupted,
 * and clearNewUserSignal turns the elapsed time into a per-video skip count. All three share
 * startTimeMs, currentAweme and the interrupted flag, so each clear needs a report before it.
 */
package com.ss.android.ugc.aweme.service

import X.AnalyticsLogger
import X.AwemeChangedEvent
import X.EventBus3 as EventBus
import app.core.AppLogV3Logger as EventLogger
import X.EventParams
import X.ServiceRegistry
import X.SignalConfig
import android.os.SystemClock
import com.ss.android.ugc.aweme.INewUserFeedSignalService
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

class NewUserFeedSignalService : INewUserFeedSignalService {

    @JvmField
    var startTimeMs: Long? = null
    @JvmField
    var currentAweme: Aweme? = null

    /**
     * Index given to a video the first time it is cleared, so indices follow the order of first
     * clears, starting at 0.
     */
    @JvmField
    var awemeIndexCounter = 0
    @JvmField
    val awemeIndexMap: MutableMap<String, Int> = LinkedHashMap()
    /**
     * Skip streak per video index; a video watched for at least five seconds stores 0.
     */
    @JvmField
    val skipCountMap: MutableMap<Int, Int> = LinkedHashMap()
    @JvmField
    val indexList: MutableList<Int> = ArrayList()

    @JvmField
    val interrupted = AtomicBoolean(false)

    companion object {
        // Uses the registered service when there is one; otherwise it creates an instance and
        // keeps it in the registry field, and the second null check inside the lock skips creation
        // if another caller got there first.
        @JvmStatic
        fun getInstance(): INewUserFeedSignalService {
            val service = ServiceRegistry.getService(INewUserFeedSignalService::class.java, false)
            return if (service != null) {
                service as INewUserFeedSignalService
            } else {
                if (ServiceRegistry.newUserFeedSignalService == null) {
                    synchronized(INewUserFeedSignalService::class.java) {
                        if (ServiceRegistry.newUserFeedSignalService == null) {
                            ServiceRegistry.newUserFeedSignalService = NewUserFeedSignalService()
                        }
                    }
                }
                ServiceRegistry.newUserFeedSignalService!!
            }
        }
    }

    /**
     * Only a signal for the video being timed counts, and it makes the next clear skip all
     * accounting for that video.
     */
    override fun sendNewUserSignal(aid: String) {
        if (aid == currentAweme?.aid) {
            interrupted.set(true)
        }
    }

    /**
     * A setting of 0 turns off clearing as well as reporting.
     */
    override fun clearNewUserSignal() {
        if (SignalConfig.setting.value == 0) {
            return
        }
        val awemeId = currentAweme?.aid
        val startTime = startTimeMs
        if (startTime != null && awemeId != null && !interrupted.get()) {
            val elapsed = SystemClock.elapsedRealtime() - startTime
            // Leaving a video within five seconds counts as a skip
            val isSkip = elapsed < 5000L
            // Reset so that a second clear without a new report is ignored.
            startTimeMs = null
            if (!awemeIndexMap.containsKey(awemeId)) {
                awemeIndexMap[awemeId] = awemeIndexCounter++
            }
            // Never null here, because the id was inserted just above if it was missing.
            val currentIndex = awemeIndexMap[awemeId]
            // The first video gets -1, which never has an entry, so its history is 0.
            val historyIndex = (currentIndex ?: 0) - 1
            val historySkip = skipCountMap[historyIndex] ?: 0
            if (currentIndex != null) {
                // Example: video 0 skipped stores 1, video 1 skipped next stores 2, and a watched
                // video stores 0; when a video is cleared again, the minimum keeps the lower
                // count.
                val currentSkip = if (isSkip) historySkip + 1 else 0
                val cached = skipCountMap[currentIndex]
                skipCountMap[currentIndex] = if (cached != null) currentSkip.coerceAtMost(cached) else currentSkip
            }
            val currentSkip = currentIndex?.let { skipCountMap[it] }
            val historySkipCount = skipCountMap[historyIndex] ?: 0
            // Two watched videos in a row report nothing; any skip, or a watch right after a skip,
            // is reported.
            if (currentSkip != null && currentSkip == 0 && historySkipCount == 0) {
                return
            }
            EventBus.get().post(AwemeChangedEvent("skip_video", historySkipCount))
            val params = EventParams()
            params.put("aweme_id", awemeId)
            params.putStringNullable(currentSkip, "current_skip_cnt")
            params.putInt(historySkipCount, "history_skip_cnt")
            EventLogger.logEvent("video_skip", params.params)
            AnalyticsLogger.log("aweme_id", awemeId)
            AnalyticsLogger.log("current_skip_cnt", currentSkip.toString())
            AnalyticsLogger.log("history_skip_cnt", historySkipCount.toString())
        }
    }

    override fun reportNewUserAweme(aweme: Aweme?) {
        if (SignalConfig.setting.value == 0) {
            return
        }
        startTimeMs = SystemClock.elapsedRealtime()
        currentAweme = aweme
        interrupted.set(false)
    }
}
