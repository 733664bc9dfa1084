/*
 * Drives a recommended-users card on a profile page, where pageType 0 reports as "others_homepage"
 * and 1 as "personal_homepage". loadRecUsers checks login and source availability, posts a
 * status-1 state and dispatches LoadRecUsersTask. parseResponse turns a response into a RecState,
 * inserting auth cards after the first user, and applyState posts it only while the uid still
 * matches and the card is not at status 3. UI callbacks update recState and report events, and on
 * pageType 1 they persist counts and timestamps in RecCardStore that parseResponse later reads to
 * decide which auth cards appear. Listeners registered in init are removed in onCleared.
 */
package com.ss.android.ugc.aweme.profile.recommend

import X.AbEnableGate
import X.AbTestManager
import X.ActionEventCenter
import com.bytedance.ies.ugc.appcontext.ActivityStack
import X.AppContextHolder
import X.AuthCard
import X.AuthCardItem
import X.AuthFeature
import X.AuthSource
import X.BackgroundExecutor
import X.BaseViewModel
import X.CardScene
import X.CommentSource
import X.CurrentUserProvider
import X.DismissEvent
import X.ExecutorProvider
import X.ExperimentHelper
import X.FacebookGate
import X.FollowEvent
import X.FollowTask
import X.FollowTrackType
import X.HostActivity2
import X.LiveDataUtil
import X.LoginStatus
import X.MobDataSource
import X.OthersCardScene
import X.PersonalCardScene
import X.ProfileIdentity
import X.ProfilePageType
import X.ProfileRecExposure
import X.RecCardStore
import X.RecEventParams
import X.RecEventReporter
import X.RecEventTracker
import X.RecEventType
import X.RecItem
import X.RecState
import X.RecUserCache
import X.RecUserCallback
import X.RecUserListener
import X.RecUserManager
import X.RecUserTracker
import X.RelationListRouter
import X.RelationStatusListener
import X.RemoveEvent
import X.SceneType
import X.ShowEvent
import X.StateLiveData
import X.StringChecker
import X.StringPicker
import X.SwitchGuard
import X.TaskExecutor2
import X.TimeProvider
import X.UiDelayer
import X.UidRemoveTask
import X.UnfollowEvent
import X.UnfollowTrackType
import X.ViewModelRegistry

import Y.AuthCardTask
import Y.ClearRecTask
import Y.LoadRecUsersTask
import Y.ShowToastRunnable

import android.os.Bundle
import android.os.SystemClock

import com.ss.android.ugc.aweme.account_api.IAccountService
import com.ss.android.ugc.aweme.friends.model.MAFListResp
import com.ss.android.ugc.aweme.friends.model.RecUser
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.ss.android.ugc.aweme.minilite.profile.model.User
import com.tiktok.lite.go.R

class ProfileRecUserViewModel(val pageType: Int) : BaseViewModel(), RecUserListener, RecUserCallback {
    /**
     * When set, onItemRemoved drops the removed uid from its users list and queues a cache
     * removal.
     */
    var recUserTracker: RecUserTracker? = null
    var isLoadingDone = false
    /**
     * Makes the pageType 1 counter reset in onStateChanged happen only on its first call per
     * instance.
     */
    var isAuthCountReset = false
    var isDirty = false

    @JvmField
    var identity = ProfileIdentity("", "")
    /**
     * A non-empty value makes refreshState hide the card.
     */
    var imprId = ""
    val recState = StateLiveData<RecState>()
    /**
     * Keys already reported, so a repeated onItemShown for the same itemKey is ignored after the
     * first.
     */
    val shownUids: MutableSet<String> = LinkedHashSet()
    /**
     * The same instance is passed to register and unregister so onCleared removes exactly what
     * init added.
     */
    val relationStatusListener = RelationStatusListener(this, 16)

    init {
        ViewModelRegistry.register(this)
        ActionEventCenter.register("relation_action_status_update", relationStatusListener)
    }

    /**
     * Appended by parseResponse for each auth card it builds; markExposed and onAuthCardClick read
     * the flags on these entries.
     */
    val authCards: MutableList<AuthCard> = ArrayList()

    val defaultState: RecState
        get() {
            // pageType 0 starts hidden (3) unless enableRecommendCard; any other pageType starts
            // hidden unless profile_rec_user_auth is exactly 2.
            val status = if (if (pageType == 0) !enableRecommendCard else !recUserAuthTwo) 3 else 0
            return RecState(identity.uid, status, null, null)
        }

    /**
     * Users get a show event and impression report; auth cards queue AuthCardTask with code 9, and
     * on pageType 1 their show time is stored.
     */
    override fun onItemShown(item: RecItem) {
        if (shownUids.contains(item.itemKey())) return
        shownUids.add(item.itemKey())
        if (item is RecUser) {
            reportEvent(item, ShowEvent)
            RecUserManager.impressionReporter().report(1, listOf(item.uid))
        } else if (item is AuthCardItem) {
            val source = item.source
            TaskExecutor2.call(AuthCardTask(source, this, 9), BackgroundExecutor.get(), null)
            if (pageType == 1) {
                RecCardStore.get().setShowTime(item.source, pageType, TimeProvider.now())
                return
            }
        }
    }

    override fun onCardBound() {}

    /**
     * Updates matching users in place without posting a new state, so observers see the change
     * only on their next read.
     */
    override fun onFollowStatusChanged(status: Int, followerStatus: Int?, uid: String?) {
        val state = recState.currentValue() ?: return
        val users = state.users ?: return
        for (item in users) {
            if (item is RecUser && item.uid == uid) {
                item.followStatus = status
                if (followerStatus != null) {
                    item.followerStatus = followerStatus
                }
            }
        }
    }

    override fun onResume() {
        onStateChanged()
    }

    override fun onExplainRequested() {
        val activity = ActivityStack.getTopActivity() ?: return
        // onStateChanged runs for any live top activity, but the dialog is shown only when it is a
        // HostActivity2.
        if (!activity.isFinishing && !activity.isDestroyed) {
            val pageName = pageName()
            val dialog = RecUserExplainDialog()
            if (activity is HostActivity2) {
                val args = Bundle()
                args.putString("enter_from", pageName)
                dialog.arguments = args
                dialog.showSafely(activity.supportFragmentManager, "RecUserExplainDialog", false)
            }
            onStateChanged()
        }
    }

    override fun onCardShown() {
        // Exposure is posted 400 ms later; the card count and markExposed run immediately.
        UiDelayer.postDelayed(400L, ProfileRecExposure(this, 221))
        if (pageType == 1) {
            val store = RecCardStore.get()
            // Read-increment-write of the stored count, e.g. 2 becomes 3.
            val count = store.storage.getInt(store.cardCountKey, 0) + 1
            store.storage.storeInt(store.cardCountKey, count)
        }
        markExposed()
    }

    override fun onCardAction() {
        // Hides the card at once with status 3, which applyState then refuses to overwrite, while
        // ClearRecTask runs in the background.
        LiveDataUtil.postState(recState, RecState(identity.uid, 3, null, null))
        TaskExecutor2.call(ClearRecTask(this, 4), BackgroundExecutor.get(), null)
        if (pageType == 1) {
            val store = RecCardStore.get()
            val count = store.storage.getInt(store.cardCountKey, 0) + 1
            store.storage.storeInt(store.cardCountKey, count)
        }
        markExposed()
    }

    override fun onRefreshed() {}

    override fun onPageLeave() {
        if (pageType == 1) {
            val store = RecCardStore.get()
            // Stores the time the personal page was left.
            store.storage.storeLong(store.lastLeaveTimeKey, TimeProvider.now())
        }
    }

    /**
     * Returns false and opens login when logged out; otherwise updates followStatus optimistically
     * before FollowTask runs, passing the old status along with the start time.
     */
    override fun onFollowClick(user: RecUser, relation: Int, action: Int): Boolean {
        val accountService: IAccountService = AccountManager.getAccountService()
        if (!accountService.isLogin) {
            accountService.openLogin(null, false, 0, null, null, null, false, 0, false, false)
            return false
        }
        onStateChanged()
        ExperimentHelper.isAuthEnabled(AppContextHolder.context)
        reportEvent(user, if (action == 1) FollowEvent else UnfollowEvent)
        val oldFollowStatus = user.followStatus
        // Follow maps relation 3 to 2, relation 4 to 4 and anything else to 1; unfollow always
        // gives 0.
        val newFollowStatus = if (action == 1) {
            when (relation) {
                3 -> 2
                4 -> 4
                else -> 1
            }
        } else {
            0
        }
        user.followStatus = newFollowStatus
        val startTime = SystemClock.elapsedRealtime()
        TaskExecutor2.call(
            FollowTask(newFollowStatus, user, action, this, startTime, oldFollowStatus),
            ExecutorProvider.ioExecutor(),
            null
        )
        return true
    }

    override fun onItemRemoved(item: RecItem) {
        val state = recState.currentValue() ?: return
        val users = state.users ?: return
        // Items are matched by itemKey, so every item sharing the key is dropped from the posted
        // copy.
        val newUsers = users.filter { it.itemKey() != item.itemKey() }
        LiveDataUtil.postState(recState, state.copy(users = newUsers))
        if (item is RecUser) {
            RecUserManager.markRemoved(item, SceneType.SCENE_CARD, ProfilePageType.OTHERS_PROFILE_PAGE)
            reportEvent(item, RemoveEvent)
            val tracker = recUserTracker
            if (tracker != null) {
                val uid = item.uid
                // Only the first tracker entry with this uid is removed.
                val idx = tracker.users.indexOfFirst { it.uid == uid }
                if (idx >= 0) tracker.users.removeAt(idx)
                RecUserCache.ensureInit()
                val cache = RecUserCache.instance
                if (cache != null) {
                    cache.post(UidRemoveTask(cache, uid, 21))
                }
            }
        } else if (item is AuthCardItem) {
            val source = item.source
            TaskExecutor2.call(AuthCardTask(source, this, 8), BackgroundExecutor.get(), null)
            if (pageType == 1) {
                val store = RecCardStore.get()
                val deleteCount = store.getDeleteCount(item.source, pageType)
                // Key is prefix plus enum name plus pageType, e.g. deleteCountPrefix + "CONTACT1";
                // parseResponse compares this count with authCardMaxDeleteCount.
                store.storage.storeInt(store.deleteCountPrefix + item.source.name + pageType, deleteCount + 1)
                val hideStore = RecCardStore.get()
                // Hide time starts the authCardHideDays wait that parseResponse enforces.
                hideStore.storage.storeLong(hideStore.hideTimePrefix + item.source.name + pageType, TimeProvider.now())
            }
        }
        isDirty = true
    }

    override fun onAuthCardClick(item: AuthCardItem) {
        // Click reports use the others scene for pageType 0 and the personal scene otherwise.
        val scene: CardScene = if (pageType == 0) OthersCardScene else PersonalCardScene
        RecUserManager.reportAuthCardClick(item.source, scene)
        TaskExecutor2.call(AuthCardTask(item.source, this, 7), BackgroundExecutor.get(), null)
        onStateChanged()
        val source = item.source
        if (pageType == 1) {
            val entry = authCards.firstOrNull { it.source == source }
            // Only the first matching entry is checked; marking it shown stops markExposed from
            // counting it again, and zeroing count and time restarts the show limit in
            // parseResponse.
            if (entry != null && !entry.isShown) {
                entry.isShown = true
                val store = RecCardStore.get()
                store.setShowCount(source, pageType, 0)
                store.setShowTime(source, pageType, 0L)
            }
            return
        }
    }

    /**
     * Opens the user's profile with the current page name and reports DismissEvent.
     */
    override fun onUserDismiss(gn: RecUser) {
        val enterFrom = pageName()
        CurrentUserProvider.openProfile(gn, enterFrom, "", true, emptyMap(), CommentSource)
        reportEvent(gn, DismissEvent)
        onStateChanged()
    }

    /**
     * Each entry that is not dismissed, shown or already exposed is flagged and its stored show
     * count raised by one, so onCardShown followed by onCardAction counts it only once.
     */
    fun markExposed() {
        if (pageType == 1) {
            for (entry in authCards) {
                if (!entry.isDismissed && !entry.isShown && !entry.isExposed) {
                    entry.isExposed = true
                    val store = RecCardStore.get()
                    val source = entry.source
                    store.setShowCount(source, pageType, store.getShowCount(source, pageType) + 1)
                }
            }
        }
    }

    fun loadRecUsers(withToast: Boolean) {
        val toastMsg = StringPicker.pick(R.string.rec_user_empty_hint, R.string.rec_user_empty_hint_alt)
        // An empty uid returns silently, before any toast.
        if (identity.uid.length == 0) return
        if (!AccountManager.getAccountService().isLogin) {
            if (withToast) showToast(toastMsg)
            return
        }
        // Exceptions from the gate count as unavailable.
        var available = try {
            AbEnableGate.isEnabled()
        } catch (e: Exception) {
            false
        }
        // Fallback for login level 2 or higher: a cached uid list for key 1 with at least one
        // entry also counts as available.
        if (!available && LoginStatus.getLevel() >= 2) {
            RecUserCache.ensureInit()
            val cache = RecUserCache.instance
            if (cache != null) {
                val uids = cache.getUids(1)
                available = uids != null && uids.size >= 1
            }
        }
        if (!available) {
            if (withToast) showToast(R.string.rec_user_no_source)
            return
        }
        RecUserManager.prepareFetch()
        // Captured before dispatch; applyState later drops any state whose userId no longer equals
        // identity.uid.
        val capturedUid = identity.uid
        LiveDataUtil.postState(recState, RecState(capturedUid, 1, null, null))
        TaskExecutor2.call(LoadRecUsersTask(this, withToast, capturedUid, 0), ExecutorProvider.ioExecutor(), null)
    }

    fun reportEvent(item: User, type: RecEventType) {
        // enterFrom and previousPage are both derived from pageType and so always name the same
        // page.
        val enterFrom = if (pageType == 0) "others_homepage" else "personal_homepage"
        val extra = mapOf(
            "fans_count" to item.followerCount.toString(),
            "homepage_user_id" to identity.uid
        )
        val params = RecEventParams(
            item, "card", enterFrom, "",
            previousPage = if (pageType != 0) "personal_homepage" else "others_homepage",
            extraParams = extra
        )
        RecEventReporter.report(type, params)
        if (type == FollowEvent || type == UnfollowEvent) {
            // Follow and unfollow are also tracked, besides the report.
            RecEventTracker.track(if (type == FollowEvent) FollowTrackType else UnfollowTrackType, type, params)
        }
    }

    fun pageName(): String = if (pageType == 0) "others_homepage" else "personal_homepage"

    fun onStateChanged() {
        if (pageType == 1 && !isAuthCountReset) {
            isAuthCountReset = true
            val store = RecCardStore.get()
            // Both counters are zeroed only on the first call on pageType 1 because of
            // isAuthCountReset.
            store.storage.storeInt(store.extraCountKey, 0)
            store.storage.storeInt(store.cardCountKey, 0)
        }
        isDirty = true
    }

    override fun onLoadError(i: Int, e: String?) {}

    /**
     * Code 2 sets status 0, building a default state if none exists; code 0 reloads when there is
     * no state or user list, sets status 2 for a non-empty list and toasts for an empty one only
     * when asked; other codes do nothing.
     */
    fun handleLoadState(i: Int, withToast: Boolean) {
        if (i != 0) {
            if (i == 2) {
                val current = recState.currentValue() ?: RecState(identity.uid, 0, null, null)
                LiveDataUtil.postState(recState, current.copy(status = 0))
            }
        } else {
            val current = recState.currentValue()
            val users = current?.users
            if (current == null || users == null) {
                loadRecUsers(withToast)
                return
            }
            if (users.isNotEmpty()) {
                LiveDataUtil.postState(recState, current.copy(status = 2))
                return
            }
            if (withToast) {
                showToast(StringPicker.pick(R.string.rec_user_empty_hint, R.string.rec_user_empty_hint_alt))
                return
            }
        }
    }

    /**
     * Mirrors the registrations made in init.
     */
    override fun onCleared() {
        super.onCleared()
        ViewModelRegistry.unregister(this)
        ActionEventCenter.unregister("relation_action_status_update", relationStatusListener)
    }

    fun parseResponse(resp: MAFListResp?, switchOn: Boolean, uid: String): RecState {
        // Any exception, including the one thrown for a null response, yields RecState(uid, 0,
        // null, null).
        return runCatching {
            if (resp == null) {
                throw Exception("")
            }
            resp.checkValid()
            // Duplicate uids keep their first occurrence.
            val userList = (resp.users ?: emptyList()).distinctBy { it.uid }
            var items: List<RecItem> = userList

            if (userList.isNotEmpty() && ExperimentHelper.isAuthEnabled(AppContextHolder.context)) {
                val authEnabled = when (pageType) {
                    0 -> recUserAuthEnabled
                    1 -> recUserAuthNonZero
                    else -> false
                }
                if (authEnabled) {
                    val cards = ArrayList<RecItem>()
                    for (source in arrayOf(AuthSource.CONTACT, AuthSource.FACEBOOK)) {
                        // A source is skipped when already authorized, or for FACEBOOK when the
                        // gate blocks it; pageType 0 has no further limits.
                        if ((source == AuthSource.FACEBOOK && FacebookGate.isBlocked()) ||
                            RecUserManager.isAuthorized(source)
                        ) {
                            continue
                        }
                        if (pageType != 0) {
                            if (pageType != 1) continue
                            // personal page: dismiss count, hide period and show count limit the card
                            val store = RecCardStore.get()
                            if (store.getDeleteCount(source, pageType) >= store.config.authCardMaxDeleteCount) continue
                            val lastHide = store.storage.getLong(store.hideTimePrefix + source.name + pageType, 0L)
                            val now = TimeProvider.now()
                            // Whole days by integer division of milliseconds, e.g. a hide 36 hours
                            // ago gives 1, skipped when authCardHideDays is 2; an unset time of 0
                            // always passes.
                            if ((now - lastHide) / 86400000L < store.config.authCardHideDays) continue
                            // After the show limit is reached the card waits the hide period from
                            // its last show, then the count is reset and the card is shown again.
                            if (store.getShowCount(source, pageType) >= store.config.authCardMaxShowCount) {
                                val lastShow = store.storage.getLong(store.showTimePrefix + source.name + pageType, 0L)
                                if ((now - lastShow) / 86400000L < store.config.authCardHideDays) continue
                                store.setShowCount(source, pageType, 0)
                            }
                        }
                        cards.add(AuthCardItem(source))
                        authCards.add(AuthCard(source))
                    }
                    if (cards.isNotEmpty()) {
                        val merged = ArrayList<RecItem>()
                        merged.addAll(userList)
                        // userList is non-empty here, so index 1 is valid: users [A, B, C] with
                        // both cards become [A, CONTACT, FACEBOOK, B, C].
                        merged.addAll(1, cards)
                        items = merged
                    }
                }
            }

            // Drops the profile owner from the list; auth cards have no uid and are always kept.
            val filtered = items.filter { item ->
                val itemUid = (item as? RecUser)?.uid
                itemUid != identity.uid
            }

            val showState = when (pageType) {
                // pageType 0 with switchOn gives 2 if any item remains; without it, it needs at
                // least 3 deduplicated users, so 2 users give 0 and 3 give 2.
                0 -> if (if (switchOn) filtered.isEmpty() else userList.size < 3) 0 else 2
                1 -> if (filtered.isNotEmpty()) 2 else 3
                else -> 3
            }

            // imprId comes from logPb, or empty when that is missing; this.imprId is not updated
            // here.
            RecState(uid, showState, filtered, resp.logPb?.imprId ?: "")
        }.getOrNull() ?: RecState(uid, 0, null, null)
    }

    fun showToast(i: Int) {
        val activity = ActivityStack.getTopActivity()
        if (activity != null) {
            // Nothing is shown when there is no top activity.
            activity.runOnUiThread(ShowToastRunnable(i, activity, 2))
        }
    }

    fun applyState(state: RecState, z: Boolean) {
        if (state.userId == identity.uid) {
            // A card already hidden with status 3, or with no state and a hidden default, is never
            // overwritten by a load result.
            if ((recState.currentValue() ?: defaultState).status == 3) return
            LiveDataUtil.postState(recState, state)
            if (z) {
                val users = state.users
                if (users == null || users.isEmpty()) {
                    showToast(StringPicker.pick(R.string.rec_user_empty_hint, R.string.rec_user_empty_hint_alt))
                }
            }
        }
    }

    fun refreshState(gn: User?) {
        val shouldShow = if (enableRecommendCard) {
            val followToast = gn?.mGeneralPermission?.mFollowToastType == 1
            val blocked = gn?.isBlocked == true
            val blocking = gn?.isBlock == true
            val audienceControlled = gn?.isAudienceControlEnabledForVisitor() == true
            val hasImprId = StringChecker.isNotEmpty(imprId)
            // A null user leaves every check false, so the card shows when the experiment is on
            // and imprId is empty.
            !followToast && !blocked && !blocking && !hasImprId && !audienceControlled
        } else {
            false
        }
        val current = recState.currentValue() ?: defaultState
        // Writes only when visibility changes, treating any status other than 3 as visible, e.g.
        // status 2 with shouldShow false becomes 3.
        if ((current.status != 3) != shouldShow) {
            LiveDataUtil.setState(recState, current.copy(status = if (shouldShow) 0 else 3))
        }
    }

    fun setIdentity(en: ProfileIdentity) {
        val old = identity
        identity = en
        // A switch from an empty uid keeps the current state; only a change between two non-empty
        // different uids resets it.
        if (StringChecker.isNotEmpty(old.uid) && old.uid != en.uid) {
            val emptyState = defaultState
            if (!SwitchGuard.flagEnabled) {
                LiveDataUtil.postState(recState, emptyState)
                return
            }
            recState.assign(emptyState)
        }
    }

    companion object {
        @JvmField
        val enableRecommendCard: Boolean =
            AbTestManager.getInstance().getBooleanValue(31744, "enable_recommend_card_profile", true, false)

        @JvmField
        val recUserAuthEnabled: Boolean = if (AuthFeature.isEnabled()) {
            AbTestManager.getInstance().getIntValue(31744, "profile_rec_user_auth", true, 0) != 0
        } else {
            false
        }

        @JvmField
        val recUserAuthTwo: Boolean =
            AbTestManager.getInstance().getIntValue(31744, "profile_rec_user_auth", true, 0) == 2

        @JvmField
        val recUserAuthNonZero: Boolean = if (AuthFeature.isEnabled()) {
            AbTestManager.getInstance().getIntValue(31744, "profile_rec_user_auth", true, 0) != 0
        } else {
            false
        }

        @JvmStatic
        fun putMobData(source: MobDataSource, map: MutableMap<String, String>, key: String) {
            val mobData = source.getMobData(key)
            // Empty values are not written, so an existing entry under the key stays.
            if (mobData.length != 0) {
                map[key] = mobData
            }
        }

        @JvmStatic
        fun authSourceName(source: AuthSource): String = when (source) {
            AuthSource.CONTACT -> "contact"
            AuthSource.FACEBOOK -> "facebook"
        }

        @JvmStatic
        fun openSuggestedList(user: User) {
            // enter_from is always "others_homepage", whatever page calls this.
            BackgroundExecutor.logEvent(
                "view_all_suggested_account",
                mapOf("enter_method" to "click_see_all", "enter_from" to "others_homepage")
            )
            RelationListRouter.open(user, "suggested", null)
        }
    }
}
