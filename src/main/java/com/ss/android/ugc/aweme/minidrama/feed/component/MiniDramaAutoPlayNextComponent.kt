/*
 * Shows a countdown prompt near the end of a drama-feed video and, when playback completes, swaps
 * the next episode of the same paid collection into the current pager slot. Playback position
 * callbacks drive the work: onPositionChanged computes the wall-clock time left, hides the prompt
 * on conflicts, shows it in the last five seconds and calls loadData. loadData launches a
 * collection fetch into PaidCollectionRegistry's cache and preloads the next episode's video once
 * thresholds are crossed. nextAweme reads that cache to find the episode after the current one.
 * Preload progress lives in fields that resetAweme clears on rebinding and that cleanup updates
 * when a preload ends.
 */
package com.ss.android.ugc.aweme.minidrama.feed.component

import X.AbilityBase
import X.AppContextHolder
import X.AwemeTypeChecker
import X.BaseFeedComponent
import X.ClearMode
import X.ClearModeState
import X.ComponentHolder
import X.DeviceFeatureUtils
import X.DownloadListener
import X.DownloadListenerImpl
import X.DramaFeedChecker
import X.EnterFromChecker
import X.AppLogEventLogger
import X.FeedConfigProvider
import X.FeedFragmentAbility
import X.FeedStateAbility
import X.FeedType
import androidx.lifecycle.LifecycleOwner
import X.ListUtils
import X.PaidCollectionRegistry
import X.PlayerAbility
import X.PreloadCallback
import X.PreloadCallbackImpl
import X.PreloadConfig
import X.PreloadManager
import X.PreloadScheduler
import X.ScrollState
import X.TabViewModel

import preload.FeedItemBuilder

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewStub
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity

import com.bytedance.tux.input.TuxTextView
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.main.homepage.autoscroll.AutoScrollServiceImpl
import com.tiktok.lite.go.R

import java.util.LinkedHashMap

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Acts only while enable holds, since each playback callback returns early otherwise; the prompt
 * view exists only after an enabled bindAweme.
 */
class MiniDramaAutoPlayNextComponent(private val holder: ComponentHolder) : BaseFeedComponent(holder) {

    companion object

    private var root: View? = null
    private var playNextDesc: TuxTextView? = null

    /**
     * Resolved once, on first use, and then kept for the component's lifetime.
     */
    private val feedFragmentAbility by lazy { holder.abilityManager.getAbility(FeedFragmentAbility::class.java) }
    /**
     * Evaluated on every access, against the current feed type and item.
     */
    private val enable: Boolean
        get() = feedStateAbility?.feedType == FeedType.DRAMA_FEED || DramaFeedChecker.isDramaFeedFromVideoPlay(aweme)
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val tabVM by lazy { (holder.fragmentHolder as? LifecycleOwner)?.let { owner -> owner as FragmentActivity }?.let { activity -> TabViewModel.getInstance(activity) } }
    /**
     * Set while a video preload is in flight or after one succeeded; a preload error clears it so
     * a later call can retry.
     */
    private var isPreloadVideoStarted = false
    /**
     * Counts consecutive preload errors; doPreloadVideo stops trying at 3, and a success resets it
     * to 0.
     */
    private var preloadVideoCount = 0
    /**
     * Elapsed-realtime of the last preload error, used for the one-second gap between attempts; it
     * is 0 after a success or reset.
     */
    private var lastPreloadEnd = 0L
    private var preloadCallback: PreloadCallback? = null
    private var downloadListener: DownloadListener? = null
    /**
     * Number of collection fetches launched for the current binding, capped at 5 by loadData.
     */
    private var preloadListCount = 0
    /**
     * The running collection fetch, if any; loadData launches a new one only while this is null.
     */
    private var task: Job? = null
    /**
     * Tracked by enterClearMode and exitClearMode; isConflict reads ClearModeState directly
     * instead of this field.
     */
    private var isInClearMode = false
    private val enterFrom by lazy { feedStateAbility?.enterFrom }
    /**
     * IO-bound scope whose handler swallows every exception, and SupervisorJob keeps one failed
     * fetch from cancelling later ones.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })
    override val componentTypeForLogging = "auto_play_next"

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onHolderUnSelect() {
        // Drops the cached collection so a later selection fetches it again, and cancels any fetch
        // still running.
        collectionId?.let { PaidCollectionRegistry.cache.remove(it) }
        task?.cancel(null)
        task = null
    }

    override fun onPlayComplete() {
        if (!enable) return
        replaceItem()
    }

    override fun onPositionChanged(groupId: String?, position: Long, duration: Long) {
        if (!enable) return
        // On a conflict the prompt is hidden and no loading happens for this tick.
        if (isConflict()) {
            root?.visibility = View.GONE
            return
        }
        // Items without video, or with video shorter than five seconds, give null and skip both
        // the prompt and loading.
        val remain = remainDuration ?: return
        // The prompt is shown only when the next episode is already cached; otherwise its
        // visibility is left as it was.
        if (remain <= 5000) {
            nextAweme?.let {
                showNextIn5s(remain)
            }
        } else {
            root?.visibility = View.GONE
        }
        loadData()
    }

    override fun onSeekEnd(groupId: String?, isSeekProgress: Boolean) {
        super.onSeekEnd(groupId, isSeekProgress)
        // Passes zeros because onPositionChanged ignores its arguments and reads the position from
        // the player.
        onPositionChanged(groupId, 0, 0)
    }

    override fun resetAweme() {
        super.resetAweme()
        // Unregisters this component's preload hooks before the counters are cleared for the new
        // item.
        preloadCallback?.let {
            PreloadManager.getInstance().removePreloadCallback(it)
        }
        downloadListener?.let {
            PreloadManager.getInstance().removeDownloadListener(it)
        }
        isPreloadVideoStarted = false
        preloadVideoCount = 0
        lastPreloadEnd = 0L
        preloadListCount = 0
        task = null
    }

    override fun bindAweme(aweme: Aweme?) {
        super.bindAweme(aweme)
        if (!enable) return
        val view = holder.containerView.findViewById<View>(R.id.dcl)
        // The view is looked up and inflated only on the first enabled binding; later bindings
        // reuse root.
        if (root == null) {
            root = when (view) {
                is ViewStub -> view.inflate()
                else -> view
            }
            // If the view is not a TuxTextView, playNextDesc stays null and showNextIn5s only
            // toggles visibility.
            playNextDesc = root as? TuxTextView
            playNextDesc?.setAbove(if (EnterFromChecker.isMatched(enterFrom)) R.id.dcv else R.id.dcu)
        }
    }

    override fun enterClearMode() {
        isInClearMode = true
        root?.visibility = View.GONE
    }

    override fun exitClearMode() {
        isInClearMode = false
    }

    override fun shouldEnableComponent(): Boolean {
        // Same test as enable, but photo items are rejected; a null item still passes.
        return (feedStateAbility?.feedType == FeedType.DRAMA_FEED || DramaFeedChecker.isDramaFeedFromVideoPlay(aweme)) &&
            aweme.let { it == null || !AwemeTypeChecker.isPhotoAweme(it) }
    }

    private fun enable(): Boolean = enable

    private val feedStateAbility: FeedStateAbility?
        get() = holder.abilityManager.getAbility(FeedStateAbility::class.java)

    private fun isConflict(): Boolean {
        val feedFragment = feedFragmentAbility ?: return false
        val pagerAdapter = feedFragment.getViewPager().pagerAdapter
        // When the pager adapter is not an AbilityBase, no conflict is reported.
        val awemeViewPagerListAbility = (pagerAdapter as? AbilityBase) ?: return false
        val nextAweme = nextAweme ?: return false
        val nextIndex = awemeViewPagerListAbility.indexOfAweme(nextAweme)
        val currentIndex = awemeViewPagerListAbility.indexOfAweme(aweme ?: return false)
        // A conflict is assumed unless the next episode is absent from the pager and the current
        // one is present; even then a fling, an active feed config, a dialog, clear mode or
        // auto-scrolling blocks it.
        if (nextIndex < 0 && currentIndex >= 0) {
            val isFling = ScrollState.feedScrollState == 1 || ScrollState.pageScrollState == 1
            val feedConfigs = DeviceFeatureUtils.isActive() || FeedConfigProvider.isActive()
            val isDialogShowing = feedFragmentAbility?.isDialogShowing() ?: false
            val clearMode = ClearModeState.current
            val isInClearMode = clearMode == ClearMode.OPEN || clearMode == ClearMode.ZOOM
            val service = AutoScrollServiceImpl.getInstance()
            // The auto-scroll service is released in both branches; the flag is true only when it
            // was auto-scrolling.
            val canCastShopManagerReceiver = if (service != null && service.isAutoScrolling()) {
                service.release()
                true
            } else {
                service?.release()
                false
            }
            return isFling || feedConfigs || isDialogShowing || isInClearMode || canCastShopManagerReceiver
        }
        return true
    }

    private fun replaceItem() {
        try {
            val feedFragment = feedFragmentAbility ?: return
            val vPaper = feedFragment.getViewPager()
            val pagerAdapter = vPaper.pagerAdapter as? AbilityBase
            if (pagerAdapter != null) {
                val nextAweme = nextAweme ?: return
                val nextIndex = pagerAdapter.indexOfAweme(nextAweme)
                val currentAweme = aweme ?: return
                val currentIndex = pagerAdapter.indexOfAweme(currentAweme)
                // This repeats the index test inside isConflict, so only its runtime checks can
                // still stop the replacement.
                if (nextIndex < 0 && currentIndex >= 0) {
                    if (isConflict()) {
                        return
                    }
                    // The finished item is stored in the next item's extraParams under
                    // last_play_aweme.
                    nextAweme.extraParams["last_play_aweme"] = currentAweme
                    pagerAdapter.replaceAweme(nextAweme, currentIndex)
                    // Posted to the main looper so the page switch, to the same index and without
                    // animation, runs after the adapter replacement.
                    handler.post(Runnable {
                        vPaper.setCurrentItem(currentIndex, false)
                    })
                }
            }
        } catch (e: Throwable) {
        }
    }

    val nextAweme: Aweme?
        get() {
            // Looks up the current item by aid in the cached collection and returns the one after
            // it.
            return aweme?.let { aweme ->
                collectionId?.let { id ->
                    PaidCollectionRegistry.cache.get(id)
                }?.items?.let { paidCollectionFetcher ->
                    val existingAwemeIndex = paidCollectionFetcher.indexOfFirst {
                        it.aweme?.aid == aweme.aid
                    }
                    // Example: items [a, b, c] with current b give c, and current c gives null; a
                    // current item missing from the list gives index -1 + 1 = 0, the first item.
                    paidCollectionFetcher.getOrNull(existingAwemeIndex + 1)?.aweme
                }
            }
        }

    fun cleanup(aweme: Aweme, callback: PreloadCallback?, stage: String) {
        PreloadManager.getInstance().removePreloadCallback(callback)
        preloadCallback = null
        // The stage 'preload_error' raises the failure count and starts the one-second back-off;
        // any other stage marks the preload done and clears both.
        if (stage == "preload_error") {
            isPreloadVideoStarted = false
            preloadVideoCount++
            lastPreloadEnd = SystemClock.elapsedRealtime()
        } else {
            isPreloadVideoStarted = true
            preloadVideoCount = 0
            lastPreloadEnd = 0L
        }
        logPreload(aweme, stage, null)
    }

    fun doPreloadVideo(aweme: Aweme) {
        // Example: after three errors preloadVideoCount is 3, and no attempt is made until a
        // success or resetAweme.
        if (!isPreloadVideoStarted && preloadVideoCount < 3) {
            val list = ListUtils.listOf(arrayOf(FeedItemBuilder.build(aweme, LinkedHashMap(), null)))
            // With no positive ratio, this branch registers no callback or listener and marks the
            // preload started at once.
            if (PreloadConfig.preloadRatio.value.toInt() <= 0) {
                isPreloadVideoStarted = true
                PreloadScheduler.preload(800, list)
            } else {
                // Leave at least one second between two preload attempts
                if (SystemClock.elapsedRealtime() - lastPreloadEnd < 1000) {
                    return
                }
                isPreloadVideoStarted = true
                // Earlier hooks are removed before new ones are added, so one pair is registered
                // per component.
                preloadCallback?.let {
                    PreloadManager.getInstance().removePreloadCallback(it)
                }
                downloadListener?.let {
                    PreloadManager.getInstance().removeDownloadListener(it)
                }
                preloadCallback = PreloadCallbackImpl(aweme, this)
                val listener = DownloadListenerImpl(aweme, this)
                downloadListener = listener
                PreloadManager.getInstance().addDownloadListener(listener)
                PreloadManager.getInstance().addPreloadCallback(preloadCallback)
                PreloadScheduler.preload(800, list)
                logPreload(aweme, "preload_start", null)
            }
            logMark("[preloadVideo] ${aweme.aid}")
        }
    }

    fun logPreload(aweme: Aweme, action: String, extraConfig: (JSONObject.() -> Unit)?) {
        val jSONObject = JSONObject()
        jSONObject.putOpt("aid", aweme.aid)
        jSONObject.putOpt("stage", action)
        // extraConfig runs after aid and stage are set, so it can add fields or overwrite them.
        extraConfig?.invoke(jSONObject)
        AppLogEventLogger.log("mini_drama_preload_event", jSONObject)
    }

    private fun loadData() {
        remainDuration?.let { remain ->
            if (remain <= preloadThreadHold) {
                val cId = collectionId ?: return
                val aweme = aweme ?: return
                // A finished job is cleared so that a new fetch can be launched.
                if (task?.isCompleted == true) {
                    task = null
                }
                // Fetches only when no job is running, the next episode is not yet cached, and
                // fewer than 5 fetches were made for this binding.
                if (task == null && nextAweme == null && preloadListCount < 5) {
                    preloadListCount++
                    task?.cancel(null)
                    task = scope.launch {
                        PaidCollectionRegistry.loadCollection(aweme, cId, this@MiniDramaAutoPlayNextComponent)
                    }
                }
            }
            // The video threshold can differ from the list threshold: with no positive ratio the
            // list loads from 10 s left and the video from 5 s.
            if (remain <= preloadVideoHold) {
                nextAweme?.let {
                    doPreloadVideo(it)
                }
            }
        }
    }

    private fun showNextIn5s(remain: Float) {
        root?.visibility = View.VISIBLE
        val desc = AppContextHolder.context.getString(R.string.e_j)
        // Rounds the seconds up and clamps them to 1..5: 3200 ms gives 4, 4999 ms gives 5, and 0
        // or negative values give 1.
        val sec = max(1, min((remain / 1000).toInt() + 1, 5))
        playNextDesc?.text = String.format(desc, sec)
    }

    private val collectionId: Long?
        get() = aweme?.mPaidContentInfo?.paidCollectionId

    private val remainDuration: Float?
        get() {
            // Gives wall-clock milliseconds left, dividing the remaining media time by the
            // playback speed.
            aweme?.video?.let {
                val videoLength = it.videoLength
                if (videoLength < 5000) return null
                val player = holder.abilityManager.getAbility(PlayerAbility::class.java)
                var currentPosition = 0L
                var speed = 1f
                // Without a player or video info, the position is 0 and speed is 1, so the full
                // length counts as remaining.
                player?.videoInfo?.let { info ->
                    currentPosition = info.currentPosition
                    speed = info.speed
                }
                val remain = videoLength - currentPosition
                // Example: length 60000, position 50000 and speed 2 give 10000 / 2 = 5000.
                return remain / speed
            }
            return null
        }

    private val preloadThreadHold: Int
        get() = if (PreloadConfig.preloadRatio.value.toInt() > 0) {
            aweme?.video?.run {
                videoLength / PreloadConfig.preloadRatio.value.toInt()
            } ?: 10000
        } else {
            10000
        }

    private val preloadVideoHold: Int
        get() = if (PreloadConfig.preloadRatio.value.toInt() > 0) {
            preloadThreadHold
        } else {
            5000
        }

    private fun View.setAbove(anchorId: Int) {
        val layoutParams = layoutParams
        // The rule is applied only under a RelativeLayout parent; other layout params are left
        // unchanged.
        if (layoutParams is RelativeLayout.LayoutParams) {
            layoutParams.addRule(RelativeLayout.ABOVE, anchorId)
            setLayoutParams(layoutParams)
        }
    }

    /**
     * Prefixes the message with the current item's description in brackets and returns it without
     * logging anything.
     */
    fun logMark(msg: String): String = "[${aweme?.desc}] $msg"
}
