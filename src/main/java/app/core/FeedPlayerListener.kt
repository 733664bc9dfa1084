/*
 * Forwards each player callback to every listener in feedFragment.feedListeners, and some
 * callbacks also do launch tracing and play reporting. onPlaying stores a FeedPlayEntry in
 * entryStore, keyed by group_id, holding a start time and event params. onPausePlay looks up an
 * entry by przTid, reports "play_time" with the elapsed duration and resets the entry.
 * onRenderFirstFrame runs one-time first-page work guarded by feedFragment.pageLoaded, then moves
 * the launch traces forward, starts a launch session and reports "video_play". The callbacks share
 * static state in LaunchTracker, FlagStore and AwemeTrackParams, so the order of first frame,
 * pause and completion decides what gets flushed.
 */
package app.core

import android.app.Application
import android.content.SharedPreferences
import android.os.BaseBundle
import android.text.TextUtils
import X.ServiceRegistry
import com.ss.android.ugc.aweme.compliance.sandbox.api.services.ISandboxService
import com.ss.android.ugc.aweme.minilite.feed.FeedFragment
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import org.json.JSONObject
import java.util.LinkedHashMap

// Dispatches the feed player events to the fragment's listeners and reports play events.
class FeedPlayerListener(
    val feedFragment: FeedFragment
) : BasePlayerListener() {

    override fun onBuffering(
        eventName: String,
        isBuffering: Boolean,
        playerInfo: PlaySession2
    ) {
        // Buffering is only forwarded, with the same arguments, in list order; nothing is tracked
        // here.
        for (listener in feedFragment.feedListeners) {
            listener.onBuffering(eventName, isBuffering, playerInfo)
        }
    }

    override fun onPausePlay(
        przTid: String,
        playerInfo: PlaySession2
    ) {
        // Unless "system_launch" is already MONITORED, the launch flag is marked before any
        // listener runs.
        val flagState = FlagStore.flagStates.get("system_launch")
        if (flagState != FlagState.MONITORED) {
            FlagStore.markLaunch("true")
        }

        // When onRenderFirstFrame has started a launch session, the 5000 ms runnable it posted is
        // cancelled and the pending data is flushed now, so the runnable cannot flush it a second
        // time.
        if (LaunchTracker.started) {
            val pendingRunnable = LaunchTracker.pendingRunnable
            feedFragment.handler.removeCallbacks(pendingRunnable)
            LaunchTracker.flushPending("true")
        }

        for (listener in feedFragment.feedListeners) {
            listener.onPausePlay(przTid, playerInfo)
        }
        // The entry is looked up by przTid, and a startTime above 0 means onPlaying recorded a
        // start that no pause has used yet.
        val cacheEntry = feedFragment.entryStore.entries.get(przTid) as FeedPlayEntry?
        if (cacheEntry != null && cacheEntry.startTime > 0) {
            // Example: a startTime of 10000 and a current time of 13500 give a duration of "3500"
            // milliseconds.
            val playDuration = System.currentTimeMillis() - cacheEntry.startTime
            // Resetting to -1 stops a second pause from reporting again, and lets the next
            // onPlaying stamp a fresh start, since it only sets startTime when it is negative.
            cacheEntry.startTime = -1
            val params = cacheEntry.params
            if (params != null) {
                params.put("duration", playDuration.toString())
                DownloadEventTracker.onEvent("play_time", params)
                cacheEntry.params!!["group_id"]
                cacheEntry.params!!["enter_from"]
                cacheEntry.params!!["duration"]
            }
            cacheEntry.params = null
        }
    }

    override fun onPlayCompletedFirstTime(
        przTid: String,
        playerInfo: PlaySession2
    ) {
        // In test mode the fragment's feedListener also gets the completion, before the launch
        // handling below.
        if (feedFragment.isTestEnabled()) {
            (feedFragment.feedListener.value as BasePlayerListener).onPlayCompletedFirstTime(przTid, playerInfo)
        }

        val flagState = FlagStore.flagStates.get("system_launch")
        if (flagState != FlagState.MONITORED) {
            FlagStore.markLaunch("true")
        }

        // Unlike onPausePlay, this flushes whether or not LaunchTracker.started is set.
        LaunchTracker.flushPending("true")

        val aweme: Aweme? = feedFragment.getCurrentAweme()
        if (aweme != null) {
            val enterFrom = feedFragment.contextHolder.getMobData("enter_from")
            val playTrackParamsMap = LinkedHashMap<String, String>()
            // The event map is filled from the current aweme and the "enter_from" mob data, and
            // nothing is reported when there is no current aweme.
            AwemeTrackParams.putAwemeParams(playTrackParamsMap, aweme, enterFrom)
            // Report video_play_finish event confirming first-time video completion
            DownloadEventTracker.onEvent("video_play_finish", playTrackParamsMap)
        }
    }

    override fun onPlayProgressChange(
        przTid: String,
        progress: Long,
        total: Long
    ) {
        for (listener in feedFragment.feedListeners) {
            listener.onPlayProgressChange(przTid, progress, total)
        }
    }

    override fun onPlayStop(
        przTid: String,
        stopReason: JSONObject,
        playerInfo: PlaySession2
    ) {
        for (listener in feedFragment.feedListeners) {
            listener.onPlayStop(przTid, stopReason, playerInfo)
        }
    }

    override fun onPlaying(
        przTid: String,
        playerInfo: PlaySession2
    ) {
        for (listener in feedFragment.feedListeners) {
            listener.onPlaying(przTid, playerInfo)
        }
        val fragment = feedFragment
        val entryStore = fragment.entryStore
        val awemeOrNull = fragment.getCurrentAweme()
        // The map stays empty when there is no current aweme, so group_id is null and the entry is
        // looked up and stored under "".
        var awemeParams = LinkedHashMap<String, String>()
        if (awemeOrNull != null) {
            val groupId = fragment.contextHolder.getMobData("enter_from")
            AwemeTrackParams.putAwemeParams(awemeParams, awemeOrNull, groupId)
            awemeParams["from_mini_app"] = "1"
        }
        val entriesMap = entryStore.entries
        val groupId = awemeParams["group_id"]
        var existingEntry = entriesMap.get(groupId ?: "") as FeedPlayEntry?
        if (existingEntry == null) {
            existingEntry = FeedPlayEntry()
        }
        // The start is only stamped when startTime is negative, so a repeated onPlaying with no
        // pause in between keeps the first start time, while the params below are replaced on
        // every call.
        if (existingEntry.startTime < 0) {
            existingEntry.startTime = System.currentTimeMillis()
        }
        existingEntry.params = awemeParams
        entriesMap.put(awemeParams["group_id"] ?: "", existingEntry)

        // The refresh runs after the entry is stored, on every onPlaying.
        fragment.onFeedRefresh()
    }

    override fun onPreparePlay(
        przTid: String,
        playerInfo: PlaySession2
    ) {
        for (listener in feedFragment.feedListeners) {
            listener.onPreparePlay(przTid, playerInfo)
        }
    }

    override fun onRenderFirstFrame(
        przTid: String,
        frameInfo: FirstFrameInfo
    ) {
        // Both counters go up on every first frame, before the one-time block.
        feedFragment.frameCount = feedFragment.frameCount + 1
        CachedIndex.index++
        VideoLoadingTracker.isFirstLoad = true
        // pageLoaded limits this block to the first rendered frame of this fragment.
        if (!feedFragment.pageLoaded) {
            feedFragment.pageLoaded = true
            val app: Application? = AppContextManager.application
            val versionName = AppContextManager.versionName
            val lastVersion = PrefsConfigHolder.getInstance()
            // Without an application, preferences stay null and cachedVersion is null, so the
            // values differ, but the write below is skipped because app is null.
            val preferences: SharedPreferences? = if (app == null) {
                null
            } else {
                val name = lastVersion.configName
                if (TextUtils.isEmpty(name)) {
                    throw IllegalStateException("")
                }
                SharedPrefsProvider.getSharedPreferences(app, 0, name)
            }
            val key = "log_release_build_version_v4"
            val cachedVersion = preferences?.getString(key, "")
            // An empty versionName is stored as "default_version", and the write happens only when
            // the stored value differs, so once per version change.
            val currentVersion = versionName.ifEmpty { "default_version" }
            if (cachedVersion != currentVersion) {
                val prefs = PrefsConfigHolder.getInstance()
                if (app != null) {
                    val name = prefs.configName
                    if (TextUtils.isEmpty(name)) {
                        throw IllegalStateException("")
                    }
                    val curPrefs = SharedPrefsProvider.getSharedPreferences(app, 0, name)
                    if (curPrefs != null) {
                        val editor = curPrefs.edit()
                        editor.putString(key, currentVersion)
                        editor.apply()
                    }
                }
            }
            ColdBootGate.state = 3
            val isColdStart = ColdBootGate.coldBoot
            // The sandbox service is only told about a cold boot when ColdBootGate.coldBoot is
            // set, and nothing happens if the service lookup returns null.
            if (isColdStart) {
                val lifecycleTracker = ServiceRegistry.getService(ISandboxService::class.java, false)
                lifecycleTracker?.activeOrInActiveOrbu(SandboxParams.COLD_BOOT)
            }
            feedFragment.requireContext()
            try {
                val perfApi = DeviceFeatureGate.started
                // compareAndSet lets only one caller schedule the 120000 ms bolts delay, and if
                // scheduling throws the flag is set back to false so a later caller can try again.
                if (perfApi.compareAndSet(false, true)) {
                    try {
                        val session = bolts.Task.delay(120000)
                        session.continueWith(
                            PreloadListenerHolder.INSTANCE,
                            ExecutorFactory.getExecutor(),
                            null as bolts.CancellationToken?
                        )
                    } catch (e: Throwable) {
                        perfApi.set(false)
                    }
                }
            } catch (_: Throwable) {
            }
            // The AB test request is only made when shouldSync allows it, and it passes no
            // callback.
            val hasAbTest = DeviceFeatures.shouldSync(AppContextManager.application)
            if (hasAbTest) {
                val abTestCaller = AbTestSyncManager()
                val code = AppContextManager.application
                abTestCaller.requestAbTestIfAllowed(code, null as BaseApiCallback1?)
            }
            feedFragment.onPageReset()
        }
        // The posted flag makes sure the timeout task is posted only once, 5000 ms later on the
        // fragment handler.
        if (LaunchTracer.hasStarted("system_launch")) {
            val timeoutTask = FlagStore.timeoutTask
            if (!timeoutTask.posted) {
                timeoutTask.posted = true
                feedFragment.handler.postDelayed(timeoutTask, 5000L)
            }
        }
        // The trace moves from feed-to-first-frame to after-first-frame only while the first trace
        // runs and the second can begin.
        if (LaunchTracer.hasStarted("system_launch_feed_to_first_frame") &&
            LaunchTracer.canStart("system_launch_after_first_frame")
        ) {
            LaunchTracer.end("system_launch_feed_to_first_frame", null)
            LaunchTracer.begin("system_launch_after_first_frame")
        }
        val awemeNullable = feedFragment.getCurrentAweme()
        if (awemeNullable != null) {
            val groupId = feedFragment.contextHolder.getMobData("enter_from")
            val itemIndex = feedFragment.pageIndex
            // A set LaunchTracker.flag is used up here: this frame clears it and skips the launch
            // session, so a later frame starts one.
            val isWarmStart = LaunchTracker.flag
            if (isWarmStart) {
                LaunchTracker.flag = false
            }
            if (!isWarmStart) {
                // The checks run in order, so an ad that is also live is reported as "ad".
                var contentType = "video"
                if (awemeNullable.isAd) {
                    contentType = "ad"
                } else if (awemeNullable.isLive()) {
                    contentType = "live"
                } else if (awemeNullable.isPhotoMode()) {
                    contentType = "photo_mode"
                } else if (awemeNullable.isStory()) {
                    contentType = "story"
                }

                // Setting started lets onPausePlay cancel the pendingRunnable posted below and
                // flush early.
                LaunchTracker.started = true
                val session = PerfSession("video_play").addTag("launch_vv", itemIndex.toString())
                session.addTag("current_video", contentType)
                session.addTag("video_scene", groupId)
                session.start()
                LaunchTracker.sessions.add(session)
                val pendingRunnable = LaunchTracker.pendingRunnable
                val handler = feedFragment.handler
                handler.postDelayed(pendingRunnable, 5000L)
            }

            val controller = feedFragment.getFeedController()
            val bundleArg: BaseBundle? = feedFragment.getArguments()
            bundleArg?.getInt("arg_pull_type")
            bolts.Task.call(AwemeLoadTask(awemeNullable, controller), controller.executor, null as bolts.CancellationToken?)

            // "1" only for the first video view since the timestamp was recorded
            var isFirstFrame = 1
            // lastSentMillis is set only once, while it is still 0 or below. Example: the first
            // call at elapsed 4200 sends is_first_vv "1" and ugdp_total_duration "4200", and later
            // calls send "0" and "4200".
            if (AwemeTrackParams.lastSentMillis <= 0L) {
                AwemeTrackParams.lastSentMillis = ElapsedClock.getElapsedMillis()
            } else {
                isFirstFrame = 0
            }

            val eventParams = LinkedHashMap<String, String>()
            AwemeTrackParams.putAwemeParams(eventParams, awemeNullable, groupId)
            eventParams["is_first_vv"] = isFirstFrame.toString()
            eventParams["ugdp_total_duration"] = AwemeTrackParams.lastSentMillis.toString()
            eventParams["network_type"] = NetworkTypeUtils.getNetworkType()
            eventParams["is_delay_trigger"] = "0"
            DownloadEventTracker.onEvent("video_play", eventParams)

            // Notify registered readiness listeners
            val readyListeners = ReadyListenerRegistry.listeners
            // Every registered ReadyListener is called on each first frame that has a current
            // aweme.
            val readyIterator = readyListeners.iterator()
            while (readyIterator.hasNext()) {
                val onReady = readyIterator.next() as ReadyListener
                onReady.onReady()
            }

            val bundleType = feedFragment.getArguments()
            val pageType = bundleType?.getString("page_type")
            val currentGroupId = awemeNullable.aid
            // The pending flush only runs for the "homepage_hot" page type, and any failure is
            // ignored.
            if (pageType == "homepage_hot") {
                try {
                    DeviceFeatureGate.flushPending(currentGroupId)
                } catch (_: Throwable) {
                }
            }
        }

        // Listeners are told last, after all the tracking above.
        for (listener in feedFragment.feedListeners) {
            listener.onRenderFirstFrame(przTid, frameInfo)
        }
    }

    override fun onResumePlay(
        przTid: String,
        playerInfo: PlaySession2
    ) {
        for (listener in feedFragment.feedListeners) {
            listener.onResumePlay(przTid, playerInfo)
        }
    }
}
