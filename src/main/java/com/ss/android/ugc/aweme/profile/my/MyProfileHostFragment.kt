/*
 * Extends the profile page for the signed-in user's own tab by wiring many view-model streams to
 * adapter observers, listening for bottom-tab events on a bus, and asking for a reload by
 * dispatching true to profileViewModel.isRefreshing. bindViewModelObservers and
 * unbindViewModelObservers form a matched pair that add and remove the same observers, bus topics
 * and overlay callbacks. The flags pageShown and isOnPersonalHomepageTab are set by onPageShow,
 * onPageHide and onEvent, and the tab flag decides when a visit is recorded. recordHomepageVisit
 * runs both on leaving the tab and in onDestroyView.
 */
package com.ss.android.ugc.aweme.profile.my

import X.ActionVisibility
import com.bytedance.ies.ugc.appcontext.ActivityStack
import X.AnimationOverlayView
import X.AwemeChangedEvent
import X.BusEvent
import X.ContextCallbacks
import X.EventBus
import X.AppLogEventLogger
import X.EventParamsHelper
import X.EventSubscriber
import X.ExecutorProvider
import X.FollowPreferenceStore
import X.HeaderData
import X.HomepageTracker
import X.HomepageVisitTask
import X.HostActivity2
import X.LiveDataUtil
import X.OverScrollMode
import X.PageSaveHelper
import X.ProfileFlagChecker
import X.ProfileHeaderTips
import X.ProfileLaunchState
import X.ProfileSideEntry
import X.RefreshGate
import X.SideEntryStore
import X.StorageHolder
import X.TaskExecutor2
import X.TipsClickListener
import X.UserListCache
import X.ViewHistoryFlag
import X.ViewModelLookup

import Y.CallableAdapter12
import Y.CallableAdapter2
import Y.ObserverAdapter2

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

import com.ss.android.ugc.aweme.businessImpl.MainBusinessServiceImpl
import com.ss.android.ugc.aweme.creativetool.api.CreativeToolApi
import com.ss.android.ugc.aweme.offlinemode.api.IOfflineModeService
import com.ss.android.ugc.aweme.profile.viewmodel.MyProfileHostViewModel
import com.tiktok.lite.go.R

import ik.MainThreadHandler

class MyProfileHostFragment : MyProfileFragment(), EventSubscriber {

    /**
     * Found in initViews, so it is null before then; hideHeaderView returns early while it is
     * null.
     */
    var tipsView: ProfileHeaderTips? = null

    /**
     * removeAnimationView cancels this view's animator and detaches it from its parent when it is
     * set.
     */
    var animationView: AnimationOverlayView? = null

    /**
     * Holds whether the selected bottom tab is the personal homepage; onEvent compares the old and
     * new values to tell leaving the tab from entering it.
     */
    var isOnPersonalHomepageTab = false

    var pageShown = false

    var isHeaderHidden = false

    /**
     * Set to true only right after initViews starts a manual refresh under RefreshGate.
     */
    var isManualRefreshing = false

    /**
     * onDestroyView clears its click handler and also clears SideEntryStore.current, but only when
     * this entry is non-null.
     */
    var sideEntry : ProfileSideEntry? = null

    var guideStub: ViewStub? = null

    /**
     * Set by a "profile_viewer_open" event; the next onPageShow turns it into one refresh and
     * resets it, so each open yields a single refresh.
     */
    var profileViewerOpened = false

    /**
     * Looked up only when the top activity is a HostActivity2, so it stays null otherwise and
     * hostState is not observed.
     */
    var hostViewModel: MyProfileHostViewModel? = null

    /**
     * Bound to the main looper; unbindViewModelObservers drops all of its pending callbacks.
     */
    val mainHandler = MainThreadHandler(Looper.getMainLooper())

    /**
     * Created on first access and scoped to this fragment, so every caller here shares one
     * instance.
     */
    val tipsViewModel: MyProfileTipsViewModel by lazy {
        ViewModelLookup.of(this, null).get(MyProfileTipsViewModel::class.java)
    }

    /**
     * Each adapter binds this fragment with a fixed selector and is attached to exactly one source
     * in bindViewModelObservers, then removed from that same source in unbindViewModelObservers.
     */
    val tabSharedObserver = ObserverAdapter2(this, 69)

    val punishWarningObserver = ObserverAdapter2(this, 68)

    val tipsStateObserver = ObserverAdapter2(this, 66)

    val agsWarningObserver = ObserverAdapter2(this, 63)

    val userInfoObserver = ObserverAdapter2(this, 60)

    val tabSharedLoadObserver = ObserverAdapter2(this, 65)

    val fromHomepageObserver = ObserverAdapter2(this, 61)

    val phoneBindSourceObserver = ObserverAdapter2(this, 62)

    val loadTimeObserver = ObserverAdapter2(this, 67)

    val hostStateObserver = ObserverAdapter2(this, 59)

    val creativeObserver = ObserverAdapter2(this, 64)

    /**
     * Attached with observeForever in initViews, which is not tied to a lifecycle, so
     * onDestroyView removes it by hand.
     */
    private val launchStateObserver = ObserverAdapter2(this, 143)

    override val pageType: Int
        get() = 1

    // Lifecycle

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts two background tasks on the tips view model once the view exists; no result is
        // read here.
        TaskExecutor2.call(CallableAdapter12(tipsViewModel, 57), ExecutorProvider.background(), null)
        TaskExecutor2.call(CallableAdapter12(tipsViewModel, 56), ExecutorProvider.background(), null)
    }

    override fun onPageFirstShow() {
        super.onPageFirstShow()
    }

    override fun onPageShow() {
        super.onPageShow()
        pageShown = true
        isOnPersonalHomepageTab = true

        // phoneBindState feeds phoneBindSource in the tips view model, so the combined phone-bind
        // value is re-evaluated each time the page is shown; onPageHide pushes false.
        tipsViewModel.phoneBindState.setValue(true)

        // The visit task is reported only while the dark-mode guide is enabled.
        if (MainBusinessServiceImpl.getInstance().isDarkModeGuideEnabled()) {
            HomepageTracker.report(3, HomepageVisitTask(this))
        }

        if (profileViewerOpened) {
            // Consumes the flag set by onMessage, so reopening the page after the profile viewer
            // reloads the data once.
            LiveDataUtil.dispatch(profileViewModel.isRefreshing, true)
            profileViewerOpened = false
        }
    }

    override fun onPageHide() {
        super.onPageHide()
        pageShown = false
        tipsViewModel.phoneBindState.setValue(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        PageSaveHelper.save("me")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        sideEntry?.also {
            it.stubOnClick = null
            SideEntryStore.current = null
        }

        ProfileLaunchState.launchState.removeObserver(launchStateObserver)

        // Offline mode and creative-tool resources are released together with the view.
        IOfflineModeService.get().release()

        CreativeToolApi.get(true)?.releaseResources()

        // Destroying the view counts as leaving the page, so the visit is recorded here as well as
        // on a tab change.
        recordHomepageVisit()
    }

    // View Setup

    override fun initViews(rootView: View?) {
        super.initViews(rootView)
        // The settings entry is hidden, while the top-right icon and empty state below are forced
        // visible.
        settingsEntry?.visibility = View.GONE

        updateNoticeIcon()

        if (ProfileLaunchState.isEnabled()) {
            ProfileLaunchState.launchState.observeForever(launchStateObserver)
        }
        topRightIcon?.visibility = View.VISIBLE
        emptyStateView?.visibility = View.VISIBLE

        // Overscroll is allowed only at the top, and touch events are forced to the refresh
        // layout.
        refreshLayout?.overScrollMode = OverScrollMode.ONLY_TOP
        refreshLayout?.isForceHandleEventMode = true

        // With RefreshGate on, a pull dispatches a refresh and a refresh also starts at once,
        // which isManualRefreshing records.
        if (RefreshGate.isEnabled()) {
            refreshLayout?.setOnRefreshListener {
                LiveDataUtil.dispatch(profileViewModel.isRefreshing, true)
            }

            refreshLayout?.manuallyRefresh()
            isManualRefreshing = true
        }

        // The non-null assertion throws if initViews is given a null root.
        tipsView = rootView!!.findViewById<ProfileHeaderTips>(R.id.ddn).apply {
            setTitleText(context.resources.getString(R.string.cd7))
            setItemText(context.resources.getString(R.string.cd5))
            setContextText(context.resources.getString(R.string.cd6))
            clickListener = TipsClickListener(this@MyProfileHostFragment)
        }

        guideStub = rootView.findViewById(R.id.c3p)

        // Clears tracker entries so entries shown or clicked for an earlier view are not carried
        // into this one.
        HomepageTracker.currentEntry = null
        HomepageTracker.lastEntry = null
        HomepageTracker.shownEntries.clear()
        HomepageTracker.clickedEntries.clear()
    }

    override fun bindViewModelObservers() {
        super.bindViewModelObservers()
        profileViewModel.isRefreshing.observe(this, loadStateObserver)
        // This source uses observeForever, unlike its neighbours, so only the removeObserver in
        // unbindViewModelObservers detaches it.
        profileViewModel.isPreloadFinished.observeForever(loadTimeObserver)
        profileViewModel.agsWarning.observe(this, agsWarningObserver)
        tipsViewModel.punishWarning.observe(this, punishWarningObserver)
        tipsViewModel.userInfoState.observe(this, userInfoObserver)
        tipsViewModel.isFromHomepage.observe(this, fromHomepageObserver)
        tipsViewModel.phoneBindSource.observe(this, phoneBindSourceObserver)
        tipsViewModel.isHomepageVisible.observe(this, tipsStateObserver)
        tabSharedViewModel.fetchAwemeResult.observe(this, tabSharedObserver)
        tabSharedViewModel.reInit.observe(this, tabSharedLoadObserver)
        // Skipped when the creative tool API or its publish state is null; the unbind step makes
        // the same checks.
        CreativeToolApi.get(true)?.let {
            it.publishState()?.observe(this, creativeObserver)
        }

        // Both topics are handled in onEvent.
        EventBus.subscribe("bottom_tab_repeat_click", this)
        EventBus.subscribe("bottom_tab_change", this)

        // Observe the host state of the current top activity
        (ActivityStack.getTopActivity() as? HostActivity2)?.let { activity ->
            hostViewModel = ViewModelLookup.of(activity, null)
                .get(MyProfileHostViewModel::class.java)

            // The view model belongs to the activity while the observer follows this fragment, so
            // unbind removes it explicitly.
            hostViewModel?.hostState?.observe(this, hostStateObserver)
        }

        if (MainBusinessServiceImpl.getInstance().isDarkModeGuideEnabled()) {
            // These callbacks are global; they are set only with the dark-mode guide on and
            // cleared in unbind under the same check. A show hides the tips with isTimeout false,
            // which is reported.
            ContextCallbacks.onOverlayShow = {
                hideHeaderView(false)
            }
            ContextCallbacks.onOverlayHide = {
                recUserViewModel.refreshState()
            }
        }
    }

    override fun unbindViewModelObservers() {
        super.unbindViewModelObservers()
        profileViewModel.isRefreshing.removeObserver(loadStateObserver)
        profileViewModel.isPreloadFinished.removeObserver(loadTimeObserver)
        profileViewModel.agsWarning.removeObserver(agsWarningObserver)

        tipsViewModel.isHomepageVisible.removeObserver(tipsStateObserver)
        tipsViewModel.punishWarning.removeObserver(punishWarningObserver)
        tipsViewModel.userInfoState.removeObserver(userInfoObserver)
        tipsViewModel.isFromHomepage.removeObserver(fromHomepageObserver)
        tipsViewModel.phoneBindSource.removeObserver(phoneBindSourceObserver)

        tabSharedViewModel.fetchAwemeResult.removeObserver(tabSharedObserver)
        tabSharedViewModel.reInit.removeObserver(tabSharedLoadObserver)
        CreativeToolApi.get(true)?.let {
            it.publishState()?.removeObserver(creativeObserver)
        }

        EventBus.unsubscribe("bottom_tab_repeat_click", this)

        EventBus.unsubscribe("bottom_tab_change", this)

        // Pending main-thread messages are dropped so none of them runs after unbinding.
        mainHandler.removeCallbacksAndMessages(null)

        hostViewModel?.hostState?.removeObserver(hostStateObserver)

        if (MainBusinessServiceImpl.getInstance().isDarkModeGuideEnabled()) {
            ContextCallbacks.onOverlayShow = null
            ContextCallbacks.onOverlayHide = null
        }
    }

    // Event callbacks

    override fun onMessage(event: AwemeChangedEvent) {
        super.onMessage(event)
        if (event.type == "profile_viewer_open") {
            profileViewerOpened = true
        }
    }

    override fun onEvent(event: BusEvent) {
        val state = event.name
        if (state == "bottom_tab_repeat_click" || state == "bottom_tab_change") {
            // An event without params is ignored and leaves isOnPersonalHomepageTab unchanged.
            val params = event.params ?: return
            val wasHome = isOnPersonalHomepageTab
            // A missing "current_tab" yields an empty string, which counts as not being on the
            // homepage.
            isOnPersonalHomepageTab =
                EventParamsHelper.getString(params, "current_tab", "") == "personal_homepage"

            when (state) {
                "bottom_tab_change" -> {
                    // Trace: wasHome true and current_tab "feed" makes the new flag false, so the
                    // visit is recorded and nothing refreshes; any change that lands on the
                    // homepage falls through.
                    if (wasHome && !isOnPersonalHomepageTab) {
                        // Home -> Other Tab
                        recordHomepageVisit()
                        return
                    } else if (!wasHome && !isOnPersonalHomepageTab) {
                        // Other Tab -> Other Tab
                        return
                    }
                    // Other / Home -> Home
                    if (ViewHistoryFlag.isEnabled() || ProfileFlagChecker.isEnabled()) {
                        // Landing on the homepage refreshes only when either flag is enabled.
                        LiveDataUtil.dispatch(profileViewModel.isRefreshing, true)
                    }
                }
                "bottom_tab_repeat_click" -> {
                    // A repeat click refreshes only when the homepage is the selected tab.
                    if (isOnPersonalHomepageTab) {
                        LiveDataUtil.dispatch(profileViewModel.isRefreshing, true)
                    }
                }
            }
        }
    }

    // Headers

    override fun onHeaderDataChanged(headerData: HeaderData) {
        // Stores the header's uid and secUid values in the user list cache.
        UserListCache.update(headerData.uid.value, headerData.secUid.value)
    }

    // Actions

    override fun updateActionVisibility(headerData: ActionVisibility) {
        super.updateActionVisibility(headerData)
        val model = recUserViewModel
        // isLoadStarted acts as a once-only guard, so the background load starts at most once per
        // model.
        if (!model.isLoadStarted) {
            model.isLoadStarted = true
            TaskExecutor2.call(CallableAdapter12(model, 3), ExecutorProvider.background(), null)
        }
    }

    // Header drawer

    fun hideHeaderView(isTimeout: Boolean) {
        val view = tipsView ?: return
        // The early return means an already hidden view is never hidden or reported twice.
        if (view.visibility == View.GONE) return

        view.visibility = View.GONE

        // Only a dismissal that is not caused by a timeout gets reported
        if (!isTimeout) {
            HomepageTracker.reportAction(1)
            // Logs a "close" event on the app-log executor.
            TaskExecutor2.call(CallableAdapter2("close", 17), AppLogEventLogger.executor(), null)
        }
    }

    fun removeAnimationView(isTimeout: Boolean) {
        animationView?.let {
            val animator = it.animator
            // The animator is cancelled and cleared before the view is detached, so it stops
            // driving a removed view.
            if (animator != null) {
                animator.cancel()
                it.animator = null
            }

            val parent = it.parent
            if (parent is ViewGroup) {
                parent.removeView(it)
            }
        }

        // Only a removal that is not caused by a timeout gets reported
        if (!isTimeout) {
            HomepageTracker.reportAction(6)
        }
    }

    fun recordHomepageVisit() {
        val model = recUserViewModel

        // The state changes only when sourceType is 1 and the entry exists with a status other
        // than 3; after a change to status 3, later calls leave it as it is.
        if (model.sourceType == 1) {
            val currentState = model.entryState.value

            if (currentState != null && currentState.status != 3) {
                LiveDataUtil.assign(model.entryState, currentState.copy(status = 3, payload = null))

                // Unless suppressRedDot is set, the stored count goes up by one; for example 4
                // becomes 5.
                if (!model.suppressRedDot) {
                    val storage = StorageHolder.get()
                    val count = storage.store.getInt(storage.key, 0) + 1
                    storage.store.storeInt(storage.key, count)
                }

                model.refreshState()
            }
        }

        // Runs on every call, whatever sourceType is.
        FollowPreferenceStore.save("", true)
    }

}
