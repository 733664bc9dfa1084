/*
 * Implements reposting for a feed item. It builds query parameters for the share and long-press
 * panels, publishes and deletes reposts, and reports a numeric repost status. setCurrentAweme
 * tracks one item at a time and moves the repostDataListener registration to it. Publish and
 * delete change local repost data first, then call the repost API and adapt the result on the UI
 * thread executor. notifyRepostChanged recomputes status and eligibility after each local change
 * and on resume, and lastPopupRepostId limits the push-permission prompt.
 */
package com.ss.android.ugc.aweme.repost

import X.ActivityCallback
import X.AbTestManager
import X.AnalyticsLogger
import X.AnalyticsLoggerProvider
import X.AuthorIdUtils
import X.AwemeChangedEvent
import X.EventParamsBuilder
import X.FeedRepository
import X.GuideFlowGate
import X.LoginStateHolder
import X.PublishUpvoteCallback
import X.PushEnterSource
import X.PushPermissionParams
import X.RepostApiProvider
import X.RepostDataCallback
import X.RepostDataManager
import X.RepostDeleteCallback
import X.RepostDeleteResultHandler
import X.RepostEventGate
import X.RepostFeatureGate
import X.RepostPanelType
import X.RepostPreferences
import X.RepostPublishCallback
import X.RepostResultAdapter
import X.RepostRetryAction
import X.RepostVisibilityChecker
import X.ShrinkCellGate
import X.StoryArchFeature
import X.EventBus
import X.EventBus3

import Y.RepostDialogCallable

import android.app.Activity
import android.net.Uri

import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity

import bolts.Task

import com.bytedance.ies.ugc.appcontext.ActivityStack
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.minilite.base.model.UrlModel
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.InteractPermission
import com.ss.android.ugc.aweme.minilite.profile.model.User
import com.ss.android.ugc.aweme.push.interaction.PushService
import com.ss.android.ugc.aweme.pushapi.IPushApi
import com.ss.android.ugc.aweme.repost.model.AwemeRepostData
import com.ss.android.ugc.aweme.repost.model.EachRepostStruct
import com.tiktok.lite.go.R

import java.util.Collections

class RepostServiceImpl : IRepostService, ActivityCallback {
    /**
     * Item whose repost state is shown; publish, removeLocalRepost and onResume refresh the UI
     * only when the affected id matches it.
     */
    @JvmField
    var currentAweme: Aweme? = null
    /**
     * One listener instance, registered with RepostDataManager for the current item's id and
     * unregistered when the item changes.
     */
    @JvmField
    val repostDataListener = RepostDataCallback(this)

    companion object {

        @JvmStatic
        fun appendRepostParams(builder: Uri.Builder, aweme: Aweme, repostServiceImpl: RepostServiceImpl) {
            builder.appendQueryParameter("aweme_id", aweme.aid)
            builder.appendQueryParameter("enable_repost", RepostFeatureGate.isEnabled().toString())
            // The experiment value defaults to 0, and a value of 4 is sent as 3; other values pass
            // through unchanged.
            builder.appendQueryParameter("repost_popup_guide_type", AbTestManager.getInstance().getIntValue(31744, "repost_round_one_group", true, 0).let {
                if (it == 4) 3 else it
            }.toString())
            builder.appendQueryParameter("repost_status", repostServiceImpl.getRepostStatus(aweme.aid, "appendQueryParameter").toString())
            builder.appendQueryParameter("can_repost", repostServiceImpl.canRepost(aweme).toString())
        }
    }

    override fun addRepostQueryParams(builder: Uri.Builder, panelType: RepostPanelType, aweme: Aweme?): Uri.Builder {
        // Each early return hands back the builder untouched, so callers can use the result even
        // when no parameters apply.
        if (!RepostFeatureGate.isEnabled()) return builder

        if (aweme == null || aweme.aid == null) return builder

        // Exposed reposts get no repost parameters, like notifyRepostChanged, which also skips
        // them.
        if (RepostVisibilityChecker.isExposedRepost(aweme)) {
            return builder
        }
        when (panelType) {
            RepostPanelType.SharePanel -> {
                appendRepostParams(builder, aweme, this)
            }
            RepostPanelType.LongPressPanel -> {
                appendRepostParams(builder, aweme, this)
                // Only the long-press panel adds shrink_cell on top of the shared parameters.
                builder.appendQueryParameter("shrink_cell", ShrinkCellGate.getShrinkCell().toString())
            }
        }
        return builder
    }

    override fun setCurrentAweme(aweme: Aweme) {
        if (!RepostFeatureGate.isEnabled()) return
        val previousAweme = currentAweme
        currentAweme = aweme
        // Unregistering the old id first keeps the listener on at most the current item; a
        // previous item with a null aid is skipped.
        if (previousAweme != null) {
            previousAweme.aid?.let {
                RepostDataManager.instance.unregisterListener(it, repostDataListener)
            }
        }
        RepostDataManager.instance.registerListener(aweme.aid, repostDataListener)
        // Posts the status at once so the UI matches the new item.
        notifyRepostChanged(aweme)
    }

    override fun publishRepost(awemeId: String, callback: RepostPublishCallback) {
        val feedRepository = FeedRepository.instance
        // setReposted gets false here and true in deleteRepost2; getRepostStatus reads the same
        // records through isReposted.
        if (feedRepository.getRepostRecords().isEnabled()) {
            feedRepository.getRepostRecords().setReposted(awemeId, false)
        }

        if (feedRepository.getRepostRecords().isRepostLogEnabled()) {
            AnalyticsLoggerProvider.getLogger()?.let {
                AnalyticsLogger.logAction(it, "repost", Collections.singletonMap("item_id", awemeId))
            }
        }

        // 转发弹窗相关逻辑
        val userId = LoginStateHolder.instance.uid
        // Preferences are per user; with no uid there is no preferences object, and the flow takes
        // the API branch below.
        val repostPreferences = userId?.let { RepostPreferences(it) }
        // The flag defaults to true, so a user's first repost calls onFirstRepost and skips the
        // API; clearing the flag sends later reposts through the API.
        if (repostPreferences != null && repostPreferences.storage.getBoolean("isFirstRepost", true)) {
            // 第一次转发
            callback.onFirstRepost()
            repostPreferences.storage.storeBoolean("isFirstRepost", false)
            if (GuideFlowGate.isEnabled()) {
                repostPreferences.storage.storeBoolean("skipNextPublicVisibleToastAfterGuide", true)
            }
        } else {
            // 并非第一次转发，则走转发接口
            callback.onSuccess()
            // Captured only when it is the same item, so the publish result handler receives null
            // for any other item.
            val curAweme = currentAweme?.takeIf { it.aid == awemeId }
            val currentUser: User? = LoginStateHolder.instance.currentUser
            currentUser?.let {
                // Optimistic local insert, made only when a user object exists; the temp_repost_
                // prefix marks the entry as local, and repostTime is in seconds.
                RepostDataManager.instance.insertRepost(awemeId, EachRepostStruct(
                    awemeId = "temp_repost_$awemeId",
                    repostId = awemeId,
                    repostTime = System.currentTimeMillis() / 1000,
                    user = it.clone().apply {
                        // A clone without a thumbnail gets one built from avatarUrl, used as both
                        // the single list entry and the uri.
                        if (avatarThumb == null) {
                            avatarThumb = UrlModel().apply {
                                urlList = mutableListOf<String>().apply {
                                    add(avatarUrl)
                                }
                                uri = avatarUrl
                            }
                        }
                    }
                ), 0, false)

                currentAweme?.let {
                    if (it.aid == awemeId) { // 更新repost状态
                        notifyRepostChanged(it)
                    }
                }
            }
            // The API call runs even when no current user was found.
            RepostApiProvider.api.value.publishUpvote(awemeId,
                null,
                null,
                null).continueWith(RepostResultAdapter(PublishUpvoteCallback(curAweme, this, awemeId, 0)), Task.UI_THREAD_EXECUTOR, null)
        }

        // The prompt runs once per item id in a row: reposting the same id again skips it until
        // deleteRepost2 clears lastPopupRepostId. The id is recorded even when the top activity is
        // not a FragmentActivity and no prompt is shown.
        if (awemeId != lastPopupRepostId) {
            lastPopupRepostId = awemeId
            val activity: Activity? = ActivityStack.getTopActivity()
            if (activity is FragmentActivity) {
                val avatarUrl = LoginStateHolder.instance.currentUser?.avatarUrl
                val pushApi: IPushApi = PushService.createIPushApibyMonsterPlugin(false)
                pushApi.showPushPermissionRequest(
                    activity,
                    PushPermissionParams(enterSource = PushEnterSource.REPOST_FINISH, iconUrl = avatarUrl, scene = HomePageServiceImpl.getInstance().getPageEnterFrom()),
                    null
                )
            }
        }
    }

    fun removeLocalRepost(awemeId: String) {
        // Does nothing without a logged-in uid; otherwise it removes the user's entry and
        // refreshes only when the id is the current item.
        LoginStateHolder.instance.uid?.let { uid ->
            RepostDataManager.instance.removeUserRepost(awemeId, uid)
            currentAweme?.let {
                if (it.aid == awemeId) notifyRepostChanged(aweme = it)
            }
        }
    }

    fun notifyRepostChanged(aweme: Aweme) {
        if (!RepostVisibilityChecker.isExposedRepost(aweme)) {
            val repostStatus = getRepostStatus(aweme.aid, "sendUpdateRepostEvent")
            val canRepost = canRepost(aweme)
            // Example: an item with two reposts, one of them the user's own, that the user may
            // repost posts repost_status 2 and can_repost true.
            val eventParams = mapOf(
                "aweme_id" to aweme.aid,
                "repost_status" to repostStatus,
                "can_repost" to canRepost
            )
            EventBus.post(EventParamsBuilder.build("update_repost", eventParams))
        }
    }

    override fun canRepost(aweme: Aweme): Boolean {
        if (StoryArchFeature.isEnabled() && aweme.isTikTokStory) return false
        val isSigned = LoginStateHolder.instance.isLogin
        if (!isSigned) return false
        val currentUserId = LoginStateHolder.instance.uid
        // Equal ids, including both null, mean the item counts as the user's own and cannot be
        // reposted.
        val isNotMyOwner = AuthorIdUtils.getAuthorUid(aweme) != currentUserId
        val isNormal = !aweme.isAd() && !aweme.isPrivate() && !aweme.isDelete()
        val interactPermission: InteractPermission? = aweme.interactPermission
        // A missing permission object counts as not allowed; only upvote 0 allows reposting.
        val isAllowInteract = interactPermission != null && interactPermission.upvote == 0
        return isNotMyOwner && isNormal && isAllowInteract
    }

    override fun deleteRepost2(awemeId: String, callback: RepostDeleteCallback, ignoreComment: Boolean) {
        val feedRepository = FeedRepository.instance
        if (feedRepository.getRepostRecords().isEnabled()) {
            feedRepository.getRepostRecords().setReposted(awemeId, true)
        }
        // 取消转发
        if (RepostEventGate.isEnabled()) {
            AnalyticsLoggerProvider.getLogger()?.logCancel("repost", awemeId)
        }
        // True when the current user's repost entry has real text; null, empty and the literal
        // "empty" all count as no comment.
        fun hasRepostComment(): Boolean {
            val data = RepostDataManager.instance.getRepostData(awemeId, "RepostServiceImpl.hasRepostComment")
            val uid = LoginStateHolder.instance.uid
            data?.allRepostStructDataList?.forEach { struct ->
                if (struct.user?.uid == uid) {
                    if (!struct.text.isNullOrEmpty() && struct.text != "empty") {
                        return true
                    }
                }
            }
            return false
        }
        if (!ignoreComment) {
            // With a comment, deletion goes to a dialog through RepostRetryAction and this call
            // returns without touching local data or the API; ignoreComment true skips the check.
            if (hasRepostComment()) {
                val topActivity = ActivityStack.getTopActivity()
                val retryAction = RepostRetryAction(callback, this, awemeId)
                val themeContext = ContextThemeWrapper(topActivity, R.style.oa)
                Task.call(RepostDialogCallable(themeContext, retryAction, 14), Task.UI_THREAD_EXECUTOR, null)
                lastPopupRepostId = null
                return
            }
        }
        // Success is reported and the local entry removed before the server call, so the UI
        // updates without waiting on the network.
        callback.onSuccess()
        removeLocalRepost(awemeId)
        RepostApiProvider.api.value.deleteRepost(awemeId).continueWith(RepostResultAdapter(RepostDeleteResultHandler(awemeId)), Task.UI_THREAD_EXECUTOR, null)
        lastPopupRepostId = null
    }

    /**
     * Returns 1 when the user's repost is the only one, 0 when there are reposts but not the
     * user's, 2 when the user reposted and the list holds two or more, else -1. Example: three
     * entries, one from the user, give 2; an empty list falls to the records check and gives 1 if
     * the records mark the id reposted.
     */
    override fun getRepostStatus(awemeId: String, logReason: String): Int {
        // 根据repost列表以及本人是否repost过计算状态，无法判断时返回 -1
        val repostData: AwemeRepostData? = RepostDataManager.instance.getRepostData(awemeId, "${logReason}_getRepostStatus")
        val allRepostStructDataList = repostData?.allRepostStructDataList
        if (allRepostStructDataList != null) {
            val selfUserId = LoginStateHolder.instance.uid
            // A list entry from the current user, or the records flag when records are enabled,
            // marks the item as reposted.
            val selfRepost = allRepostStructDataList.find { it.user?.uid == selfUserId }
            var isRepost = selfRepost != null
            val blogRepostedData = FeedRepository.instance
            if (blogRepostedData.getRepostRecords().isEnabled()) {
                isRepost = isRepost || blogRepostedData.getRepostRecords().isReposted(awemeId)
            }
            when {
                allRepostStructDataList.size == 1 && isRepost -> return 1
                allRepostStructDataList.size >= 1 && !isRepost -> return 0
                allRepostStructDataList.size >= 1 && isRepost -> return 2
            }
        }
        // Reached with no data or an empty list.
        val blogRepostedData = FeedRepository.instance
        return if (blogRepostedData.getRepostRecords().isEnabled() && blogRepostedData.getRepostRecords().isReposted(awemeId)) 1 else -1
    }

    /**
     * Last item id that took the push-prompt path; deleteRepost2 clears it so a later repost of
     * that id prompts again.
     */
    @JvmField
    var lastPopupRepostId: String? = null

    override fun onPause() {}

    /**
     * Sends the status again on resume; exposed reposts get a separate changed event, since
     * notifyRepostChanged skips them.
     */
    override fun onResume() {
        currentAweme?.let {
            notifyRepostChanged(aweme = it)
            if (RepostVisibilityChecker.isExposedRepost(it)) {
                EventBus3.get().post(AwemeChangedEvent("update_video_exposed_repost", true))
            }
        }
    }

    override fun getKey(): Any? = null

    /**
     * With the feature gate off, the service is never added as a login listener.
     */
    override fun init() {
        if (!RepostFeatureGate.isEnabled()) return
        LoginStateHolder.instance.addLoginListener(this)
    }
}
