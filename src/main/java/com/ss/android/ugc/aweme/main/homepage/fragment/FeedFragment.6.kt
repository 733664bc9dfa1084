package com.ss.android.ugc.aweme.main.homepage.fragment

import X.AbilityBase
import X.AccountListener
import com.bytedance.ies.ugc.appcontext.ActivityStack
import X.AdTracker
import X.AutoPlayController
import X.AwemeCallback
import X.AwemeExtractor
import X.AwemeListener
import X.AwemeStatListener
import X.ComponentHolder2
import X.EnterGuideHolder
import X.EventBus
import X.FeedCache
import X.FeedDataOwner
import X.FeedFragmentProvider
import X.FeedListener
import X.FeedLogger
import X.FeedRegistryHolder
import X.FeedTabUtils
import X.FeedTracker
import X.FeedType
import X.FeedView
import X.FeatureFlags
import X.GuideStore
import X.ListDataProvider
import X.NetworkObserverHolder
import X.PageVisibilityListener
import X.PlaybackState
import X.PresenterHolder
import X.PushRedirectChecker
import X.ScrollState
import X.ShareGuideHelper
import X.ShareSession
import X.SparkHolderStore
import X.StatusBarOwner
import X.StatusListener
import X.StatusReporter
import X.TaskExecutor2
import X.UpdateAwemeListener
import Y.CallableAdapter
import Y.ObserverAdapter2
import Y.RunnableAdapter
import android.view.View
import android.view.ViewGroup

import com.bytedance.bpea.transmit.hook.HandlerHook
import com.ss.android.ugc.aweme.api.IFeedService
import com.ss.android.ugc.aweme.base.BaseFragment
import com.ss.android.ugc.aweme.creativetool.api.impl.CreativeRecordApiImpl
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.incentive.IncentiveServiceImpl
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager

import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.util.Objects

abstract class FeedFragment : BaseFragment(), FeedDataOwner<Aweme>, ListDataProvider<Aweme>, PageVisibilityListener, StatusBarOwner {
    @JvmField val feedServiceLazy: Lazy<IFeedService>
    @JvmField val lynxStatListener: AwemeStatListener
    @JvmField val currentAwemeListener: UpdateAwemeListener
    @JvmField val userBlockListener: UpdateAwemeListener
    @JvmField var autoPlayController: AutoPlayController? = null
    @JvmField val holderLazy: Lazy<FeedRegistryHolder?>
    @JvmField var shareSession: ShareSession? = null
    @JvmField var enterGuide: EnterGuideHolder? = null
    @JvmField var cachedFlag: Boolean? = null
    @JvmField var guideShown: Boolean = false
    @JvmField var hasPreloaded: Boolean = false
    @JvmField var accountListener: AccountListener? = null
    @JvmField var hasInitialized: Boolean = false
    @JvmField var hasShownTip: Boolean = false
    @JvmField var hasTrackedLoad: Boolean = false
    @JvmField val statusListener: StatusListener
    @JvmField val awemeCallback: AwemeCallback
    @JvmField var feedType: FeedType? = null
    @JvmField val redirectObserver: ObserverAdapter2
    @JvmField var adapter: AbilityBase? = null
    @JvmField var containerView: ViewGroup? = null
    @JvmField var feedViewHolder: PresenterHolder<FeedView>? = null
    @JvmField var feedListener: FeedListener? = null
    @JvmField var position: Int = 0
    @JvmField var hideRunnable: RunnableAdapter? = null

    override fun onDestroy() {
        super.onDestroy()

        if (FeedTabUtils.isFeedTab(getTabName())) {
            // Only feed tabs register in this list, so only they remove themselves.
            holderLazy.value?.let { (it.fragments as ArrayList<Any?>).remove(this) }
        }

        // This scroll state is static and shared. The loader is unregistered from the bus before
        // being dropped so the bus keeps no reference to it.
        if (isPlayerEnabled()) {
            ScrollState.currentTarget = null
            ScrollState.loader?.let { ScrollState.bus.unregister(it); ScrollState.loader = null }
            ScrollState.offsetX = 0
            ScrollState.offsetY = 0
        }

        accountListener?.let {
            // The field is cleared before removal so a repeated call finds nothing to remove.
            accountListener = null
            AccountManager.instance().removeLoginListener(it)
        }

        hideRunnable?.let {
            HandlerHook.viewRemoveCallbacks(containerView, it)
        }

        setIdleTasksEnabled(false)
        getPlayerManager()?.stop(getLogTag())
        CreativeRecordApiImpl.instance().unregister(awemeCallback)

        // Only the recommend feed clears the shared feed cache.
        if (feedType == FeedType.RECOMMEND_FEED) {
            FeedCache.cached = null
        }

        getActivity()?.let { activity ->
            val listener = statusListener
            val set = AwemeExtractor.listenerMap[AwemeExtractor.keyOf(activity)]
            if (set != null) {
                // The last reference pointing at this listener is the one dropped
                var reference: WeakReference<AwemeListener>? = null
                // Entries whose referent has been collected compare unequal to the listener and
                // stay in the set.
                for (item in set) {
                    if (item.get() == listener) {
                        reference = item
                    }
                }
                if (reference != null) {
                    set.remove(reference)
                }
            }
        }

        autoPlayController?.let { controller ->
            controller.progress = 0
            controller.isPaused = false
            controller.isActive = false
            // The tick runnable is removed from the host view so it cannot fire after destruction.
            HandlerHook.viewRemoveCallbacks(controller.hostView, controller.tickRunnable)
            controller.configHolder?.let {
                NetworkObserverHolder.get().unregister(it)
            }
        }

        EventBus.unregister("lynx_update_aweme_stat", lynxStatListener)
        EventBus.unregister("update_current_aweme", currentAwemeListener)
        EventBus.unregister("userBlockSuccess", userBlockListener)

        if (hasFeedAdapter()) {
            // Only ComponentHolder2 entries get their inner fragment's onDestroyView here. Every
            // component's own onDestroyView runs in onDestroyView.
            adapter!!.components?.let { components ->
                if (components.isNotEmpty()) {
                    components.entries.filter { it.value is ComponentHolder2 }.forEach {
                        (it.value as ComponentHolder2).fragment.onDestroyView()
                    }
                }
            }
        }

        val hostActivity = getActivity()
        if (ShareGuideHelper.guide != null) {
            ShareGuideHelper.dismiss(hostActivity, true)
        }

        // The remaining cleanup only runs while a share session is registered
        val session = shareSession ?: return
        EventBus.unregister("share_video_finish", session)
        shareSession = null
        reportVideoSwitch(true)
        resetState()

        if (isSpecialFeed()) {
            IncentiveServiceImpl.getInstance().forEachAweme(getFeedType(), null)
        }

        // Translated descriptions are cleared on both the current and the previous aweme.
        StatusReporter.currentAweme?.let {
            it.transDesc = null
            it.ellipsizeTransDesc = null
        }

        StatusReporter.previousAweme?.let {
            it.transDesc = null
            it.ellipsizeTransDesc = null
        }

        if (FeatureFlags.isEnabled(64)) {
            feedListener?.callback = null
            val player = getPlayerManager()
            player?.setSurface(null)
        }

        val type = feedType
        val tracker = FeedTracker.currentFragment
        // Shared tracker state is reset only while it still points at this fragment, so a fragment
        // that has already taken over keeps its state. The feed type falls back to RECOMMEND_FEED.
        if (tracker == this) {
            FeedTracker.currentFragment = null
            FeedTracker.feedType = FeedType.RECOMMEND_FEED
            FeedTracker.lastAwemeId = null
            FeedTracker.lastExtra = null
            FeedLogger.current = null
        }

        Objects.toString(type)
    }

    override fun onDestroyView() {
        if (isFriendsFeed()) {
            // The observer is unregistered only if it was registered. Resetting the flag makes a
            // second call skip this.
            if (hasPreloaded) {
                PushRedirectChecker.manager.unregister(redirectObserver)
                hasPreloaded = false
            }

            // The flag is cleared before scheduling, so the task runs once per initialization.
            if (hasInitialized) {
                hasInitialized = false
                TaskExecutor2.execute(CallableAdapter(this, 21), TaskExecutor2.defaultExecutor, null)
            }

            // Pending guide callbacks are removed and the view is hidden before its references are
            // dropped.
            enterGuide?.let { guide ->
                guide.view?.let {
                    HandlerHook.viewRemoveCallbacks(it, guide.runnable)
                }
                guide.view?.let { it.visibility = View.GONE }
                guide.listener = null
                guide.view = null
                guide.tipView = null
            }

            // Guide state is reset so the next view starts with no guide or tip shown.
            enterGuide = null
            cachedFlag = null
            guideShown = false
            hasShownTip = false
            hasTrackedLoad = false
        }

        super.onDestroyView()
        feedViewHolder?.release()

        if (hasFeedAdapter()) {
            adapter!!.components?.let { components ->
                if (components.isNotEmpty()) {
                    components.entries.forEach {
                        it.value.onDestroyView()
                    }
                }
            }
        }

        val aweme = getCurrentAweme()
        if (aweme != null) {
            // Third-party ads are logged through AdTracker instead of the play report.
            if (!aweme.is3rdAd) {
                getContext()?.let {
                    val groupId = aweme.aid
                    val manager = getPlayerManager()
                    val videoInfo = manager?.getVideoInfo()
                    // With no video info, the reported playback position is 0.
                    var position = 0L
                    if (videoInfo != null) {
                        position = videoInfo.currentPosition
                    }
                    // Local position shadows the field. The field is zero-based, so reporting 1 +
                    // this.position makes item 0 report as 1.
                    PlaybackState.reportPlay(1 + this.position,
                            position, aweme, groupId)
                }
            } else {
                AdTracker.logAd(null, aweme)
            }
        }

        var reference: Reference<*>? = null
        for (item in FeedFragmentProvider.fragments()) {
            if (item.get() == this) {
                reference = item
            }
        }
        FeedFragmentProvider.fragments().remove(reference)
        // feedType must be set by this point, or this call throws.
        feedServiceLazy.value.onDetach(getContext(), feedType!!.value)

        if (isPlayerEnabled()) {
            SparkHolderStore.holder?.let { holder ->
                holder.spark?.release()
                holder.spark = null
                holder.hostView?.removeAllViews()
                // The host view is detached only when it still has a parent.
                if (holder.hostView?.parent != null) {
                    holder.parent.removeView(holder.hostView)
                }
                holder.hostView = null
            }

            // The store is cleared even when no holder was present.
            SparkHolderStore.holder = null
            SparkHolderStore.parent = null

            ActivityStack.getTopActivity()?.let {
                // The swipe-up guide flag is reset on whichever activity is current.
                GuideStore.of(it).setFlag("swipe_up_guide", false)
            }
        }
    }
}
