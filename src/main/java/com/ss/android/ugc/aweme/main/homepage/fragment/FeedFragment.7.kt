package com.ss.android.ugc.aweme.main.homepage.fragment

import X.AEA
import X.AEH
import X.AbilityBase
import com.bytedance.ies.ugc.appcontext.ActivityStack
import X.AuthorIdUtils
import X.AwemeCache
import X.AwemeChangedEvent
import X.AwemeStatusEvent
import X.AwemeTrackHelper
import X.BlockUserEvent
import X.ClearMode
import X.CollectGuideSetting
import X.CollectStatusUpdate
import X.CurrentUserHolder
import X.CurrentUserProvider
import X.DownloadShareDialogHolder
import X.Encoder
import X.EventLogger2
import X.ExtraParamsUtils
import X.FakeAwemeDeleteEvent
import X.FeedLog
import X.FeedMessageReceiver
import X.FeedRefreshStats
import X.FeedType
import X.FeedViewPager
import X.HostActivity2
import X.InAppPushFilter
import X.InnerPushMessageType
import X.InnerPushPageList
import X.InnerPushSource
import X.InterestGuidanceCard
import X.ListDataProvider
import X.ListViewCallback
import X.LogPbHelper
import X.PageVisibilityListener
import X.ProgressBarHelper
import X.PublishToRecommendSetting
import X.PushEnterSource
import X.PushPermissionParams
import X.RefreshSource
import X.ResumeBlocker
import X.ServiceLazy
import X.SingleProfileExperimentUtil
import X.StatusBarOwner
import X.StoryShareUtils
import X.TrackPageAbility
import Y.ARunnableS5S1100000_3
import android.os.Looper
import android.text.TextUtils
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.api.IFeedService
import com.ss.android.ugc.aweme.base.BaseFragment
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.ProtectionServiceImpl
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.innerpush.model.InnerPushConfig
import com.ss.android.ugc.aweme.innerpush.model.InnerPushMessage
import com.ss.android.ugc.aweme.innerpush.model.InnerPushUITemplate
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import com.ss.android.ugc.aweme.push.interaction.PushService
import com.ss.android.ugc.aweme.pushapi.IPushApi
import com.ss.android.ugc.aweme.repost.model.RepostListResponse
import com.tiktok.lite.go.R
import ik.MainThreadHandler
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

// Handles incoming bus messages for the feed: it dispatches each event type to
// its update, playback, push or navigation handling and then forwards the event
// to the child views that registered for it.
// Members used here, declared in other parts:
// fun hasViewPager(): Boolean
// fun updateFeedItemList(event: AwemeStatusEvent)
// fun jumpToAweme(awemeId: String)
// fun tryResumePlayback()
// fun pausePlayback()
// fun getVisibleAweme(): Aweme?
// fun getCurrentAweme(): Aweme?
// fun getPlayerManager(): PlayerManager?
// fun insertAwemeAt(aweme: Aweme, position: Int)
// fun onNewAwemeShow(aweme: Aweme)
// fun selectTab(tab: Int, name: String)
// fun buildImprId(aweme: Aweme): String
// fun onPageHide()
// fun onPageShow()
// fun onClearMode(mode: ClearMode)
abstract class FeedFragment : BaseFragment(), ListViewCallback<Aweme>, ListDataProvider<Aweme>, PageVisibilityListener, StatusBarOwner {
    var viewPager: FeedViewPager? = null
    var adapter: AbilityBase? = null
    var isVisibleToUser = false
    var currentPosition = 0
    var dataHelper: ProgressBarHelper? = null
    var isInitialized = false
    var liveKickOut = false
    var blockShowReason: String? = null
    var cachedAweme: AwemeCache? = null
    var isFeedActive = false
    var feedType: FeedType? = null
    var feedTitle: String? = null
    val feedService = ServiceLazy<IFeedService>()
    /**
     * super runs first, then the event-specific handling, then the event is forwarded to child
     * views. Branches that return early (main tab refresh, state change, live preview, publish on
     * the wrong feed, scroll-with-delete misses, non-Pair fullscreen payloads) skip that
     * forwarding.
     */
    override fun onMessage(event: AwemeChangedEvent) {
        super.onMessage(event)

        when (event.type) {
            "delete_aweme_live_kick_out_event" -> {
                liveKickOut = true
                // A payload that is not a String throws.
                val awemeId = event.data as String
                feedTitle = awemeId
            }
            "show_download_share_panel" -> {
                // The shared dialog is dismissed and its reference dropped only while an activity
                // is attached and the dialog is showing.
                if (activity != null && DownloadShareDialogHolder.isShowing) {
                    DownloadShareDialogHolder.dialog?.dismiss()
                    DownloadShareDialogHolder.dialog = null
                }
            }
            "main_tab_refresh" -> {
                if (isVisibleToUser) {
                    // Refreshes are counted only when this feed is visible.
                    FeedRefreshStats.instance.refreshCount += 1
                    selectTab(1, RefreshSource.CLICK_BOTTOM_ICON.value)
                }
                return
            }
            "login_panel_hide" -> {
                val isCurrentTabLoginPanel = AccountManager.getInstance().isLoginDialogShowing
                // A detail feed counts as visible regardless of isVisibleToUser. The same rule
                // guards every pause and resume below.
                val isRecommendVisible =
                    if (feedType == FeedType.DETAIL_FEED) true
                    else isVisibleToUser
                // Playback resumes only when no login dialog is still showing and ResumeBlocker is
                // not blocking.
                if (isFeedActive && isRecommendVisible && !isCurrentTabLoginPanel && !ResumeBlocker.isBlocked) {
                    tryResumePlayback()
                }
            }
            "login_panel_show" -> {
                val isRecommendVisible =
                    if (feedType == FeedType.DETAIL_FEED) true
                    else isVisibleToUser
                if (isFeedActive && isRecommendVisible) {
                    pausePlayback()
                }
            }
            "aweme_state_change" -> {
                // A payload that is not a Map returns here, and the event is then not forwarded to
                // child views.
                val map = event.data as? Map<String, String> ?: return
                val awemeId = map["aweme_id"]
                // A collect_stat that is missing or not numeric becomes null, which skips the
                // whole update.
                val collectStat = map["collect_stat"]?.toIntOrNull()
                if (awemeId != null && collectStat != null) {
                    adapter!!.updateAwemeById(awemeId, CollectStatusUpdate(collectStat, awemeId))
                    // A collect_stat of 1 prompts for push permission when the top activity is a
                    // HostActivity2.
                    if (collectStat == 1) {
                        val currentActivity = ActivityStack.getTopActivity()
                        if (currentActivity is HostActivity2) {
                            val pushApi: IPushApi = PushService.createIPushApibyMonsterPlugin(false)
                            pushApi.showPushPermissionRequest(currentActivity,
                                PushPermissionParams(PushEnterSource.FAVOURITE_FINISH, null, HomePageServiceImpl.getInstance().pageEnterFrom, 10),
                                null)
                        }
                        // The guide runs only for the item now on screen, after a 300 ms delay on
                        // the main thread.
                        if (CollectGuideSetting.get() != 0 && awemeId == getVisibleAweme()?.aid) {
                            MainThreadHandler(Looper.getMainLooper()).postDelayed(ARunnableS5S1100000_3(this, awemeId, 11), 300L)
                        }
                    }
                }
                return
            }
            "clear_mode" -> {
                // A payload that is not a ClearMode throws.
                onClearMode(event.data as ClearMode)
            }
            "get_repost_data_list" -> {
                val response = event.data as? RepostListResponse
                if (response != null) {
                    val feedAdapter = adapter
                    // A null repost list updates nothing.
                    response.awemeRepostDataList?.forEach { awemeRepostData ->
                        feedAdapter!!.updateAwemeById(awemeRepostData.itemId, AEH(awemeRepostData, 112))
                    }
                }
            }
            "feed_scroll_to_next_event" -> {
                // On the last item nextPosition equals count, so nothing scrolls.
                val nextPosition = viewPager!!.currentInnerViewPagerItem + 1
                if (nextPosition < adapter!!.count) {
                    viewPager!!.setCurrentItemWithDefaultVelocity(nextPosition)
                }
            }
            "follow_user_lynx" -> {
                val result = event.data as? FollowStatus
                if (result != null) {
                    val feedAdapter = adapter!!
                    // Every item by the same author is updated, because one author can appear
                    // several times in the list.
                    for (i in 0 until feedAdapter.count) {
                        val aweme = feedAdapter.dataHolder.awemeList?.get(i)
                        if (aweme != null && aweme.getAuthor() != null) {
                            if (TextUtils.equals(aweme.getAuthor()?.getUid(), result.userId)) {
                                aweme.getAuthor().setFollowStatus(result.followStatus)
                            }
                        }
                    }
                }
            }
            "insert_interest_card" -> {
                if (feedType == FeedType.RECOMMEND_FEED) {
                    // The card goes right after the current item, and only if the list is
                    // non-empty and currentPosition is inside it.
                    if (adapter!!.count > 0 && currentPosition < adapter!!.count) {
                        // A single fake item is created once and kept on InterestGuidanceCard, so
                        // later inserts reuse the same instance.
                        if (InterestGuidanceCard.fakeAweme == null) {
                            InterestGuidanceCard.fakeAweme = Aweme().apply {
                                aid = "ultra_lite_interest_guidance_fake_aid"
                                awemeType = 9992
                            }
                        }
                        InterestGuidanceCard.fakeAweme?.let {
                            insertAwemeAt(it, currentPosition + 1)
                        }
                    }
                }
            }
            "block_user_lynx" -> {
                val result = event.data as? BlockUserEvent
                if (result != null) {
                    val feedAdapter = adapter!!
                    for (i in 0 until feedAdapter.count) {
                        val aweme = feedAdapter.dataHolder.awemeList?.get(i)
                        if (aweme != null && aweme.getAuthor() != null) {
                            if (TextUtils.equals(aweme.getAuthor()?.getUid(), result.userId)) {
                                // A blockStatus of 1 marks the author blocked; any other value
                                // clears the flag.
                                aweme.getAuthor().isBlock = result.blockStatus == 1
                            }
                        }
                    }
                }
            }
            "incentive_delete_fake_aweme" -> {
                val payload = event.data
                if (payload is FakeAwemeDeleteEvent) {
                    jumpToAweme(payload.aweme.aid)
                    val feedAdapter = adapter!!
                    feedAdapter.dataChanged = true
                    feedAdapter.pendingItems.put(401, ArrayList())
                }
            }
            "aweme_publish_success" -> {
                // A publish is handled by exactly one feed type: the recommend feed when the
                // setting is on, otherwise the follow feed. For example, with the setting on, the
                // follow feed returns here.
                if (PublishToRecommendSetting.isEnabled() && feedType != FeedType.RECOMMEND_FEED ||
                    !PublishToRecommendSetting.isEnabled() && feedType != FeedType.FOLLOW_FEED) {
                    return
                }
                val aweme = event.data as? Aweme
                // -1 marks a missing original size; the storage message below needs a size of at
                // least 0.
                var freeUpSize = -1L
                var publishBizType: String? = null
                if (aweme != null && aweme.totalUploadOriginalFileSize != null) {
                    freeUpSize = aweme.totalUploadOriginalFileSize
                    publishBizType = aweme.publishBizType
                } else if (aweme != null) {
                    publishBizType = aweme.publishBizType
                }

                // equals on a nullable String is false for null, and ignoreCase = false requires
                // an exact match.
                if (publishBizType.equals("FREE_UP_STORAGE_MODE", ignoreCase = false) && freeUpSize >= 0L) {
                    // The extra JSON is filled only for experiment groups 1 to 3; otherwise it is
                    // an empty string.
                    val extra = if (SingleProfileExperimentUtil.isInGroups(1, 2, 3)) {
                        JSONObject().apply {
                            put("profile_ui_type", aweme?.uiType ?: "")
                            put("shoot_way", aweme?.shootWay ?: "")
                        }.toString()
                    } else {
                        ""
                    }

                    val senderTime = System.currentTimeMillis()
                    val templateId = InnerPushMessageType.FREE_STORAGE_PUBLISH_MESSAGE.value
                    // Human-readable size of the freed storage, one decimal place
                    val sizeText = when {
                        // Only exactly 0 reaches this case, because the branch requires a size of
                        // at least 0. It prints "0 MB" rather than "0.0 B".
                        freeUpSize <= 0L -> "0 MB"
                        // The units are binary (1073741824 = 1024^3). For example, 1610612736
                        // bytes gives "1.5 GB" and 1572864 bytes gives "1.5 MB". The decimal
                        // separator follows the default locale.
                        freeUpSize >= 1073741824L ->
                            String.format(Locale.getDefault(), "%.1f GB", freeUpSize.toDouble() / 1073741824L)
                        freeUpSize >= 1048576L ->
                            String.format(Locale.getDefault(), "%.1f MB", freeUpSize.toDouble() / 1048576L)
                        freeUpSize >= 1024L ->
                            String.format(Locale.getDefault(), "%.1f KB", freeUpSize.toDouble() / 1024L)
                        else ->
                            String.format(Locale.getDefault(), "%.1f B", freeUpSize.toDouble())
                    }
                    val freeUpSizeStr = String.format(resources.getString(R.string.ewb), sizeText)
                    val uiTemplate = InnerPushUITemplate(0, null, 0, 0, 0, 0, null, null,
                        null, null, null, 48, 48, 0.0f, null, 20, 20, 0, false, 0, 0, null, freeUpSizeStr, -1,
                        null, 0, null, null, 36, 48, 4, 0, null, null, 0.5f, 0, null, null, null, 8,
                        null, null)
                    val pageList = InnerPushPageList.defaultPages()
                    val config = InnerPushConfig(0L, null, 0, pageList, 5)
                    val pushMessage = InnerPushMessage(1, 0, senderTime, 0L, null, templateId,
                        0, null, 0L, false, uiTemplate, config, null, false, null, true, false, extra, 0L,
                        false)
                    // The message is marked as locally sourced before it is offered to the in-app
                    // push filter.
                    pushMessage.setPushSource(InnerPushSource.FROM_LOCAL)
                    InAppPushFilter.instance.offer(pushMessage)
                    // The published item is announced only after its message has been queued.
                    aweme?.let { onNewAwemeShow(it) }
                } else {
                    // Reached for ordinary publishes and for storage-mode publishes without a
                    // size. It shows the push permission prompt with the current user's avatar,
                    // and the AEA callback holds this fragment and the event.
                    val avatarUrl = CurrentUserHolder.instance.currentUser?.avatarUrl
                    val pushApi: IPushApi = PushService.createIPushApibyMonsterPlugin(false)
                    val hostActivity = this.activity
                    val enterFrom = HomePageServiceImpl.getInstance().pageEnterFrom
                    pushApi.showPushPermissionRequest(hostActivity,
                        PushPermissionParams(PushEnterSource.PUBLISH_FINISH, avatarUrl, enterFrom, 8),
                        AEA(this, event, 2))
                }
            }
            "video_speed_change" -> {
                // A payload that is not a Float throws. After the speed is set, playback is
                // resumed whether or not the fragment is initialized.
                val speed = event.data as Float
                if (isInitialized) {
                    tryResumePlayback()
                }
                // The speed is applied only when a player manager exists.
                getPlayerManager()?.setSpeed(speed)
                tryResumePlayback()
            }
            "follow_author" -> {
                val author = event.data as? Aweme
                if (author != null) {
                    val feedAdapter = adapter!!
                    for (index in 0 until feedAdapter.count) {
                        val aweme = feedAdapter.dataHolder.awemeList?.get(index)
                        if (aweme != null && aweme.getAuthor() != null) {
                            if (TextUtils.equals(aweme.getAuthor()?.getUid(), author.getAuthor()?.getUid())) {
                                aweme.getAuthor().setFollowStatus(author.getAuthor().getFollowStatus())
                            }
                        }
                    }
                }
            }
            "insert_live_preview_card_event" -> {
                // A null payload throws here, and a non-null one returns without forwarding the
                // event.
                event.data!!
                return
            }
            "anole_check_prerender" -> {
                FeedLog.info("FeedFragment", "[onPageScrollStateChanged] adPreRenderCheck")
                val currentAdapter = viewPager!!.pagerAdapter
                var list: CopyOnWriteArrayList<Aweme>? = null
                if (currentAdapter is AbilityBase) {
                    list = currentAdapter.dataHolder.awemeList
                }
                // feedType must be set, or this throws. The list is null when the pager adapter is
                // not an AbilityBase.
                feedService.getValue().checkPreRender(currentPosition, context, feedType!!.label, list)
                feedService.getValue().checkActivityPreRender(currentPosition, activity, feedType!!.label, list)
            }
            "mannul_scroll_to_profile" -> {
                val isRecommendVisible =
                    if (feedType == FeedType.DETAIL_FEED) true
                    else isVisibleToUser
                if (isFeedActive && isRecommendVisible) {
                    val aweme = getVisibleAweme()
                    val position = viewPager!!.currentInnerViewPagerItem
                    adapter!!.onScrollToProfile(position)
                    getCurrentAweme()
                    if (aweme != null) {
                        // One id serves as impr_id and request_id and is used to build log_pb.
                        val requestId = buildImprId(aweme)

                        val mobParams = LinkedHashMap<String, String>().apply {
                            put("enter_method", "slide_left")
                            // A missing aid is logged as an empty group_id.
                            put("group_id", aweme.aid ?: "")
                            put("author_id", AuthorIdUtils.getAuthorId(aweme))
                            put("to_user_id", AuthorIdUtils.getAuthorId(aweme))
                            put("log_pb", LogPbHelper.buildLogPb(requestId))
                            put("impr_id", requestId)
                            put("request_id", requestId)
                            put("enter_from", getMobData("enter_from"))
                            put("search_id", getMobData("search_id"))
                            put("search_result_id", getMobData("search_result_id"))
                            put("list_item_id", getMobData("list_item_id"))
                            put("search_keyword", getMobData("search_keyword"))
                            put("last_feed_group_id", getMobData("last_feed_group_id"))
                            put("is_share_to_story", StoryShareUtils.isShareToStory(aweme).toString())
                            putAll(ProtectionServiceImpl.getInstance().getProtectionParams())
                            if (shouldAddPlayMode(getMobData("enter_from"))) {
                                put("play_mode", getPlayMode())
                            }
                            // Which extra key is added depends on enter_from: relation_type for
                            // homepage_hot, music_id for single_song. Both are read from the
                            // visible item.
                            if (TextUtils.equals(getMobData("enter_from"), "homepage_hot")) {
                                put("relation_type", getVisibleAweme()?.getAuthor()?.matchedFriendStruct?.relationType ?: "")
                            } else if (TextUtils.equals(getMobData("enter_from"), "single_song")) {
                                put("music_id", getVisibleAweme()?.music?.id?.toString() ?: "")
                            }
                        }
                        val commonParamsProvider = getAbility(TrackPageAbility::class.java)
                        // Track and extra params are added to the same map after the base keys and
                        // before the event is logged.
                        AwemeTrackHelper.appendTrackParams(aweme, commonParamsProvider?.getTrackPage(), mobParams)
                        ExtraParamsUtils.instance.appendExtraParams(mobParams, aweme)
                        EventLogger2.logEvent("enter_personal_detail", mobParams)
                    }
                }
            }
            "aweme_digg_update" -> {
                val aweme = event.data as? Aweme
                if (aweme != null) {
                    adapter!!.updateAwemeById(aweme.aid, AEH(aweme, 111))
                }
            }
            "feedback_reply_remind_dialog_hide" -> {
                val isRecommendVisible =
                    if (feedType == FeedType.DETAIL_FEED) true
                    else isVisibleToUser
                if (isFeedActive && isRecommendVisible) {
                    tryResumePlayback()
                }
            }
            "feedback_reply_remind_dialog_show" -> {
                val isRecommendVisible =
                    if (feedType == FeedType.DETAIL_FEED) true
                    else isVisibleToUser
                if (isFeedActive && isRecommendVisible) {
                    pausePlayback()
                }
            }
            "pause_play_by_single_tap" -> {
                dataHelper?.pausePlay(1)
            }
            "feed_scroll_with_delete_event" -> {
                event.data!!
                // This returns without forwarding when there is no view pager or the feed type
                // label does not match. A null feedType throws.
                if (viewPager == null || !Encoder.matches(null, feedType!!.label)) {
                    return
                }
                val lastPosition = viewPager!!.currentInnerViewPagerItem - 1
                if (adapter != null && lastPosition >= 0) {
                    val abstractFeedFeedFragmentPagerAdapter = adapter
                    abstractFeedFeedFragmentPagerAdapter!!.count
                }
            }
            "panel_page_full_screen" -> {
                val payload = event.data
                // The payload is a Pair of blocking key and fullscreen flag. Only the key that hid
                // the page can show it again, so a second panel closing does not reveal a page
                // another panel still covers.
                if (payload is Pair<*, *>) {
                    val key = payload.first as String?
                    val isFullscreen = payload.second as Boolean
                    if (!isFullscreen) {
                        if (blockShowReason == key) {
                            blockShowReason = null
                            onPageShow()
                        }
                    } else if (isPageShowing()) {
                        blockShowReason = key
                        onPageHide()
                    }
                } else {
                    return
                }
            }
            "aweme_report_mask_change", "aweme_privacy_state_change" -> {
                val statusEvent = event.data as? AwemeStatusEvent
                if (statusEvent != null) {
                    // The matching item is looked up before updateFeedItemList runs, and its
                    // status is synced only if it was found.
                    val currentAweme = adapter!!.findAweme(statusEvent)
                    updateFeedItemList(statusEvent)
                    if (currentAweme != null) {
                        CurrentUserProvider.instance.syncStatus(currentAweme, statusEvent)
                    }
                }
            }
        }

        // Children are visited from last to first. Only those whose bcq tag is a
        // FeedMessageReceiver receive the event.
        if (hasViewPager()) {
            for (i in viewPager!!.childCount - 1 downTo 0) {
                val holderView = viewPager!!.getChildAt(i)
                val holder = holderView.getTag(R.id.bcq)
                if (holder is FeedMessageReceiver) {
                    holder.onMessage(event)
                }
            }
        }
    }

}
