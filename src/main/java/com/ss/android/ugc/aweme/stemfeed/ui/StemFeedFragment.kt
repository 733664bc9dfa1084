/*
 * Runs a paged video feed in its own tab. setupViews gives the presenter a fresh list model,
 * registers this fragment as its feed and page listener, then starts a refresh through
 * requestFeed. requestFeed turns a numeric type into a refresh label before the presenter loads.
 * Results come back through onFeedDataLoaded, onRefreshSuccess, onFeedShown and onFeedHidden. Page
 * and scroll callbacks share currentPosition so that onFeedInit loads more near the list's end.
 * Playback callbacks build event maps for EventLogger, and the first page show opens an intro
 * sheet only once, guarded by a stored flag.
 */
package com.ss.android.ugc.aweme.stemfeed.ui

import X.AdUtils
import X.AnalyticsHelper
import X.AuthorIdUtils
import X.AwemeChangedEvent
import X.AwemeTrackHelper
import X.ClearMode
import X.ClearModeState
import X.CommonParams
import X.CurrentUserHelper
import X.EmptyStateView
import X.EventLogger
import X.FeedDataCallback
import X.FeedEventBus
import X.FeedFragmentProvider
import X.FeedPageLifecycle
import X.FeedRefreshFlags
import X.FeedRequestParams
import X.FeedTabCallbacks
import X.FeedType
import X.FooterListener
import X.ForYouSwitcher
import X.IntroGuideButtonClickListener
import X.ResourceIconBuilder
import X.IntroGuideSheetBuilder
import X.IntroGuideSheetListener
import X.IntroGuideStore
import X.IntroGuideView
import X.ListUtils
import X.LogPbHelper
import X.MapFactory
import X.PageSaveHelper
import X.PrimaryAccountLoader
import X.RecommendHelper
import X.RepostHelper
import X.ShareTracker
import X.StemFeedDefaultConfig
import X.StemFeedListModel
import X.StemFeedPresenter
import X.StemFeedViewFactory
import X.TabStateMonitor
import X.VideoPlayReporter

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.bytedance.bpea.transmit.hook.HandlerHook
import com.bytedance.ies.abmock.SettingsManager
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.main.homepage.fragment.FeedFragment
import com.ss.android.ugc.aweme.repost.model.EachRepostStruct
import com.ss.android.ugc.aweme.stemfeed.settings.StemFeedConfig
import com.tiktok.lite.go.R

import java.util.LinkedHashMap

class StemFeedFragment : FeedFragment(), FeedTabCallbacks, FeedPageLifecycle {
    var introGuideView: IntroGuideView? = null
    var emptyStateView: EmptyStateView? = null
    /**
     * Holds -1 when no page is waiting to settle. onPageChanged sets it, and onScrollProgress or
     * onFeedShown clears it back to -1.
     */
    var currentPosition = -1

    override fun isPullToRefreshEnabled() = true
    override fun isTabSwitchAllowed() = false
    override fun onTabActivated() { TabStateMonitor.currentTab = FooterListener.STEM }

    /**
     * Created on first access, but its dataState is assigned only in setupViews. Reads made before
     * then see null, so getLogPb gives "" and getAwemeIndex gives -1.
     */
    val presenter: StemFeedPresenter by lazy { StemFeedPresenter() }
    val introGuideStore = IntroGuideStore()

    /**
     * Kept as one stored instance so that removeObserver in onDestroy matches the observe call in
     * setupViews. Only an explicit true triggers refreshNow; false and null do nothing.
     */
    val settingsListener: (Boolean?) -> Unit = { enabled ->
        if (enabled == true) {
            PrimaryAccountLoader.refreshNow(true)
        }
    }

    /**
     * Sent as exit_method by onPageHide, which then resets it. onSwitchToForYou changes it just
     * before leaving, so only the next hide reports the switch.
     */
    var exitMethod = "click_tab"

    override fun getAwemeCount() = 0

    override fun onRefreshWithTag(type: Int, tag: String) {
        // The incoming type is ignored: every tagged refresh becomes a type 1 "refresh" without
        // reset.
        requestFeed(1, false, tag)
    }

    override fun getEventType(): String {
        // Shares the same value as getFeedName.
        return feedNameHolder.name
    }

    override fun onRetry() {
        refreshCurrentAweme()
    }

    override fun getFeedName(): String {
        return feedNameHolder.name
    }

    override fun getLogPb(awemeId: String): String {
        // Returns "" with no model yet. The safe calls on the next line still cover a missing
        // listHelper.
        presenter.dataState ?: return ""
        return presenter.dataState?.listHelper?.getLogPb(awemeId) ?: ""
    }

    override fun onPageChanged(position: Int) {
        // Only records the target; the load-more check waits until onScrollProgress sees this page
        // settle.
        currentPosition = position
    }

    override fun getAwemeIndex(awemeId: String): Int {
        return presenter.dataState?.listHelper?.indexOf(awemeId) ?: -1
    }

    override fun onFeedInit() {
        // Load more once the user is close to the end of the list
        val shouldLoadMore =
            currentIndex == adapter.itemCount - 3 ||
                    currentIndex >= adapter.itemCount - 2 && adapter.itemCount <= 3
        // && binds tighter than ||. With 10 items, only index 7 triggers. With 3 or fewer items,
        // index itemCount-3 or anything from itemCount-2 up triggers, e.g. 2 items at index 0.
        if (shouldLoadMore) {
            val dataState = presenter.dataState
            if (dataState == null || !dataState.isLoaded) {
                // A request goes out only when a model exists, is not loaded and reports more
                // items. A null model therefore never loads more here.
                if (dataState != null && dataState.isHasMore) {
                    // Cleared before a reset load-more, whereas onAwemeIdChanged sets it to true
                    // for its own load-more.
                    FeedRefreshFlags.isPrimaryLoad = false
                    requestFeed(4, true, "")
                }
            }
        }
    }

    override fun refreshFeed(isAutoPlay: Boolean) {
        super.refreshFeed(isAutoPlay)
        isRefreshedOnce = true
        val currentAwemeValue = currentAweme()
        // Reaches here through onFeedDataLoaded, which passes isRefresh as isAutoPlay. Play
        // reporting restarts only when the current item's unique key differs from lastAwemeId.
        if (isAutoPlay && currentAwemeValue != null && !TextUtils.equals(lastAwemeId, makeUniqueKey(currentAwemeValue.aid))) {
            reportVideoSwitch(false)
            resetPlayReportState()
        }
    }

    override fun bindFeedData() {
    }

    override fun onPageShow() {
        super.onPageShow()
        val activity = this.activity
        if (activity != null) {
            val fm: FragmentManager? = activity.supportFragmentManager
            if (fm != null) {
                val store = introGuideStore
                val appContext = liteContext.context
                // The flag is written only after the sheet is shown, so the sheet appears at most
                // once per stored flag.
                if (!store.keva.value.getBoolean("intro_guide_show", false)) {
                    val introSheet = IntroGuideSheetBuilder().apply {
                        val defaultConfig = StemFeedDefaultConfig.DEFAULT
                        val config =
                            SettingsManager.getInstance().getValueSafely("stem_feed", StemFeedConfig::class.java, defaultConfig) as StemFeedConfig?
                        val welcomePopup = (config ?: defaultConfig).welcomePopup
                        // Title, description and button each fall back to their own string
                        // resource when the configured text is empty.
                        val titleText = welcomePopup.title.ifEmpty { appContext.getString(R.string.ehd) }
                        val descText = welcomePopup.desc.ifEmpty { appContext.getString(R.string.ehb) }
                        val buttonText = welcomePopup.button.ifEmpty { appContext.getString(R.string.ehc) }
                        title = titleText
                        icon = ResourceIconBuilder().apply { iconRes = R.drawable.fh }.build(appContext)
                        iconStyle = 2
                        setDescription(descText)
                        setButton(buttonText, IntroGuideButtonClickListener.instance)
                    }.build()
                    introSheet.sheet.sheetListener = IntroGuideSheetListener.instance
                    introSheet.sheet.showSheet(fm, "stem_feed_popup_intro_guide", false)
                    store.keva.value.storeBoolean("intro_guide_show", true)
                    EventLogger.onEvent("show_first_stem_feed_prompt")
                }
            }
        }

        // Reapplies ClearMode.OPEN when the intro view is already showing, so the mode stays
        // consistent after the page returns.
        introGuideView?.takeIf { it.isShown }?.let { onClearModeChanged(ClearMode.OPEN) }
    }

    override fun onFeedShown() {
        // Dropping the pending position keeps a later scroll from triggering a load-more on the
        // cleared list.
        currentPosition = -1
        progressBar?.visibility = View.GONE
        refreshLayout.isRefreshing = false
        getListState(true)?.containerView = true
        adapter.setItems(emptyList())
        emptyStateView?.let { stateView ->
            stateView.rootView.visibility = View.VISIBLE
            val textView = stateView.textView
            if (textView != null) {
                // Any value other than true, including null, selects the first string.
                if (PrimaryAccountLoader.state.value != true) {
                    textView.setText(R.string.eh9)
                } else {
                    textView.setText(R.string.d6b)
                }
            }
        }
    }

    override fun onFeedHidden() {
        // Does nothing while a reset load-more is marked in progress or when the layout had no
        // intro view.
        if (presenter.isLoadingMore) return
        val introView = introGuideView ?: return

        val shouldResetAndReturn: Boolean = run {
            val dataState = presenter.dataState
            if (dataState != null) {
                dataState.isHasMore
            } else {
                false
            }
        }

        // While more items remain, the intro view is reset instead of shown.
        if (shouldResetAndReturn) {
            introView.reset()
            return
        }

        // The isShown check reveals the view only once. It starts transparent, clear mode opens,
        // then it fades in after 200 ms and a "show" event is logged.
        if (!introView.isShown) {
            introView.container.apply {
                alpha = 0.0f
                visibility = View.VISIBLE
            }
            introView.listener.onClearModeChanged(ClearMode.OPEN)
            introView.isShown = true
            HandlerHook.viewPostDelay(
                introView.container,
                {
                    introView.container.animate()
                        .alpha(1.0f)
                        .start()
                },
                200L
            )
            IntroGuideView.report("show")
        }
    }

    override fun getFeedType(): FeedType {
        return FeedType.STEM_FEED
    }

    override fun showAweme(aweme: Aweme) {
        presenter.selectAweme(aweme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // super's view is discarded; the layout below is what gets used.
        super.onCreateView(inflater, container, savedInstanceState)
        FeedFragmentProvider.bind(this)
        // Throws NullPointerException when there is no context, and the cast requires that context
        // to be an Activity.
        return StemFeedViewFactory.inflate((this.context ?: throw NullPointerException()) as Activity, R.layout.a_c, container, false)
    }

    override fun setupViews(view: View) {
        super.setupViews(view)
        // Either view stays null when its container id is missing from the layout, and every later
        // use is null-safe.
        emptyStateView = view.findViewById<ViewGroup>(R.id.bfo)?.let { frameLayout ->
            EmptyStateView(frameLayout, this)
        }
        introGuideView = view.findViewById<ViewGroup>(R.id.bfn)?.let { frameLayout ->
            IntroGuideView(frameLayout, this)
        }
        presenter.apply {
            // Must be set before requestFeed below, which reads dataState to decide isLoadingMore.
            dataState = StemFeedListModel().apply {
                factory = itemFactory
            }
            feedListener = this@StemFeedFragment
            pageListener = this@StemFeedFragment
        }
        PrimaryAccountLoader.state.observe(settingsListener)
        requestFeed(1, false, "")
    }

    override fun handleAwemeChanged(aweme: Aweme) {
        super.handleAwemeChanged(aweme)
    }

    override fun onPageHide() {
        super.onPageHide()
        // author_id may be null when no item is current, while group_id falls back to "".
        EventLogger.onEventWithParams("exit_topic_tab", MapFactory.create(
            Pair("enter_from", "homepage_topic_stem"),
            Pair("exit_method", exitMethod),
            Pair("author_id", currentAweme()?.let { AuthorIdUtils.getAuthorId(it) }),
            Pair("group_id", currentAweme()?.aid ?: "")
        ))
        exitMethod = "click_tab"
    }

    override fun onScrollProgress(position: Int, fraction: Float, backward: Int) {
        // The page has settled on the position that was selected last
        if (currentPosition == position && fraction < 1e-10f) {
            // Clearing first makes the load-more check run once per settled page. A fraction under
            // 1e-10 counts as fully settled.
            currentPosition = -1
            onFeedInit()
        }
    }

    override fun onClearModeChanged(mode: ClearMode) {
        val aweme = currentAweme()
        // Both calls fetch currentAweme, and init runs before switchMode.
        ClearModeState.init(context, aweme)
        ClearModeState.switchMode(mode, "stem_feed_back_to_fyp_guide", false, currentAweme())
    }

    override fun onFeedDataLoaded(isRefresh: Boolean, extra: Map<String, Any>?, status: FeedDataCallback) {
        refreshFeed(isRefresh)
    }

    override fun onRefreshSuccess(success: List<Aweme>, isRefresh: Boolean) {
        super.onRefreshSuccess(success, isRefresh)
        // Any successful refresh hides the empty state that onFeedShown displayed.
        emptyStateView?.rootView?.visibility = View.GONE
    }

    override fun onSwitchToForYou() {
        exitMethod = "click_switch_to_fyp_button"
        ForYouSwitcher.openTab("FORYOU", null, null)
    }

    fun requestFeed(type: Int, reset: Boolean, requestTag: String) {
        if (type == 1) {
            // Only a full refresh resets the intro view.
            introGuideView?.reset()
        }
        val dataState = presenter.dataState
        // isLoadingMore follows the reset flag only while the model is missing or not loaded;
        // otherwise it keeps its value. onFeedInit's call therefore sets it true and blocks
        // onFeedHidden.
        if (dataState == null || !dataState.isLoaded) {
            presenter.isLoadingMore = reset
        }
        val params = FeedRequestParams(type, requestTag)
        // For example, type 4 labels the request "load_more", and unlisted types such as 3 give
        // "".
        val refreshType = when (type) {
            1 -> "refresh"
            2 -> "load_latest"
            4 -> "load_more"
            else -> ""
        }
        presenter.refreshType = refreshType
        presenter.requestTag = requestTag
        presenter.loadMonitor.onStart(refreshType)
        presenter.requestFeed(params)
    }

    override fun onAwemeUpdated(aweme: Aweme, playSource: String?) {
        // Later puts replace earlier keys, so logInfo entries and the share parameters can
        // overwrite the fixed fields above them.
        val map = LinkedHashMap<String, String>().apply {
            put("group_id", aweme.aid)
            put("author_id", AuthorIdUtils.getAuthorId(aweme))
            put("enter_from", getMobData("enter_from"))
            // log_pb, impr_id and request_id all derive from the same getLogPb lookup and become
            // "" for unknown ids.
            put("log_pb", LogPbHelper.getLogPb(getLogPb(aweme.aid)))
            put("impr_id", getLogPb(aweme.aid))
            put("request_id", getLogPb(aweme.aid))

            fun Aweme.getRepostStruct(): EachRepostStruct? {
                return aweme.awemeRepostData?.allRepostStructDataList?.let { ListUtils.getFirst(it) }
            }

            fun Aweme.getRepostUserID(): String? {
                return aweme.getRepostStruct()?.user?.uid
            }

            // Repost status comes from the uid of the first repost struct's user, which is null
            // when there is no repost data.
            val isRepost = RepostHelper.isRepost(aweme.getRepostUserID())
            put("is_recommend", RecommendHelper.isRecommend(aweme, isRepost).toString())
            put(
                "with_recommendation",
                RecommendHelper.withRecommendation(aweme, isRepost).toString()
            )
            put("recommend_cnt", RecommendHelper.recommendCount(aweme).toString())
            put("is_ad", if (AdUtils.isAd(aweme)) "1" else "0")
            aweme.logInfo.forEach {
                put(it.key.toString(), it.value.toString())
            }
            putAll(shareEventHelper.buildShareEventParam(aweme.aid, playerManager, FeedFragment.isCached(aweme), false))
            // Inside apply, this is the map being built, so the tracker sees every parameter added
            // before this call.
            AwemeTrackHelper.track(aweme, "", this)
        }
        EventLogger.onEventWithParams("video_play_finish", map)
    }

    override fun onAwemeShown(aweme: Aweme) {
        val map = LinkedHashMap<String, String>().apply {
            put("group_id", aweme.aid)
            put("author_id", AuthorIdUtils.getAuthorId(aweme))
            put("enter_from", getMobData("enter_from"))
            put("log_pb", LogPbHelper.getLogPb(getLogPb(aweme.aid)))
            put("impr_id", getLogPb(aweme.aid))
            put("request_id", getLogPb(aweme.aid))
            put("is_ad", if (AdUtils.isAd(aweme)) "1" else "0")

            fun Aweme.getRepostStruct(): EachRepostStruct? {
                return aweme.awemeRepostData?.allRepostStructDataList?.let { ListUtils.getFirst(it) }
            }

            fun Aweme.getRepostUserID(): String? {
                return aweme.getRepostStruct()?.user?.uid
            }

            val isRepost = RepostHelper.isRepost(aweme.getRepostUserID())
            put("is_recommend", RecommendHelper.isRecommend(aweme, isRepost).toString())
            put(
                "with_recommendation",
                RecommendHelper.withRecommendation(aweme, isRepost).toString()
            )
            put("recommend_cnt", RecommendHelper.recommendCount(aweme).toString())
            put("is_ad", if (AdUtils.isAd(aweme)) "1" else "0")
            aweme.logInfo.forEach {
                put(it.key.toString(), it.value.toString())
            }
            // Merged after logInfo, so common parameters win on shared keys.
            putAll(CommonParams.get())
            ShareTracker.awemeId = aweme.aid
            ShareTracker.groupId = aweme.aid
            // Read back from the map, so it reflects any logInfo or common parameter that replaced
            // request_id.
            ShareTracker.requestId = get("request_id")
            ShareTracker.enterFrom = getMobData("enter_from")
            // relation_type and music_id become "" when the author, friend struct or music is
            // absent.
            put("relation_type", aweme.getAuthor()?.matchedFriendStruct?.relationType ?: "")
            put("music_id", aweme.music?.id?.toString() ?: "")
            AwemeTrackHelper.track(aweme, "", this)
            putAreaLossParams(aweme, this)
        }
        EventLogger.onEventWithParams("video_play", map)
        // Runs after the event is logged and uses the current user's id.
        VideoPlayReporter.report(CurrentUserHelper.getCurrentUserId(), "video_play", aweme.aid)
    }

    override fun onPlaybackPaused() {
    }

    override fun onResume() {
        super.onResume()
        // Resume events and the aweme_changed post happen only for a pending resume, but the
        // current tab is set on every resume.
        if (isPendingResume) {
            AnalyticsHelper.reportResume(feedNameHolder.name)
            reportPageResume()
            FeedEventBus.getDefault().post(AwemeChangedEvent("aweme_changed", currentAweme()))
        }
        TabStateMonitor.currentTab = FooterListener.STEM
    }

    override fun onDestroy() {
        super.onDestroy()
        PrimaryAccountLoader.state.removeObserver(settingsListener)
    }

    override fun onAwemeIdChanged(awemeId: String?) {
        FeedRefreshFlags.isPrimaryLoad = true
        // Loads more without reset, so isLoadingMore stays false when the model is not loaded.
        requestFeed(4, false, "")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        PageSaveHelper.save("stem")
    }

}
