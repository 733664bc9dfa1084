/*
 * Shows a profile tab as a three-column grid, with an optional dismissible banner above it, and
 * reports load, show and usability events. Each load enters through onListLoaded. It sets
 * pendingShow and may attach a global layout listener. For type 0 on one's own profile, it also
 * picks at most one Aweme for the shared muteItemLiveData. onStateChanged sends a single report
 * when the activity's profile page state has status 2 for this user, then resets that state.
 * onPageReady records the first load and clears pendingShow. Several add/remove pairs touch
 * process-wide lists and listeners: onViewCreated with onDestroyView, initViews with
 * onDestroyView, and onPageFirstShow with onDestroyView. These pairs must stay matched.
 */
package com.ss.android.ugc.aweme.profile.tab

import X.AwemeFilterUtils
import X.Clock
import X.DimenResolver
import X.DimensionUtils
import X.EmptyInfo
import X.ErrorState
import X.ErrorUsability
import X.ExecutorProvider
import X.FeatureGate
import X.FollowPreferenceStore
import X.GlobalLayoutHandler
import X.HintReason
import X.HintState
import X.ItemSpacingDecoration
import X.ListResult
import X.ListUtils
import X.LiveDataUtil
import X.LoadedReason
import X.MuteBarDialog
import X.MuteBarMode
import X.MuteBarPrefs
import X.MuteBarRegistry
import X.MuteBarStore
import X.NoHintReason
import X.NotLoggedInState
import X.OtherPageTracker
import X.PageReadyUsability
import X.PageShownUsability
import X.PageState
import X.PerfRecycledViewPool
import X.ProfileAwemeAdapter
import X.ProfilePageState
import X.ProfileReportTask
import X.ProfileViewModelFactory
import X.SelfPageTracker
import X.StoryUtils
import X.TabPage
import X.TaskExecutor
import X.ViewInflater
import X.ViewModelRegistry

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.ss.android.ugc.aweme.profile.ui.PerfGridLayoutManager
import com.ss.android.ugc.aweme.profile.usability.BizUsabilityViewModel
import com.ss.android.ugc.aweme.profile.viewmodel.ProfilePageViewModel
import com.tiktok.lite.go.R

import java.util.concurrent.Callable

/**
 * Nearly every branch depends on the inherited type and on isSelf(). The banner exists only for
 * type 2 on one's own profile, with FeatureGate enabled.
 */
open class ProfileAwemeListFragment : BaseProfileListFragment<Any, ProfileAwemeViewModel>(), TabPage {

    /**
     * Set by every onListLoaded and cleared only by onPageReady after it reports, so one load
     * yields at most one report. liveObserver also uses it to gate the banner.
     */
    @JvmField
    var pendingShow = false
    /**
     * Stops the global layout listener from being added twice, and tells onPageReady and
     * onDestroyView whether there is one to remove.
     */
    @JvmField
    var globalLayoutAdded = false
    /**
     * Null until initViews inflates the banner; setMuteBarVisible does nothing while it is null.
     */
    @JvmField
    var muteBarView: View? = null
    /**
     * While true, setMuteBarVisible keeps the banner GONE whatever it is asked. A banner click
     * sets it, and liveObserver may set or clear it.
     */
    @JvmField
    var muteBarDisabled = false

    /**
     * Joins type and user id with a dash, so type 2 and user 123 give "2-123". Because it is
     * computed on first use, viewModel.userInfo must be ready by then. initViews adds this same
     * string to MuteBarRegistry.listeners, and onDestroyView removes it.
     */
    @JvmField
    val muteBarKeyLazy = lazy { "$type-${viewModel.userInfo.userId}" }

    /**
     * A single stored instance, because removeOnGlobalLayoutListener needs the same object that
     * was added.
     */
    @JvmField
    val globalLayoutListener = GlobalLayoutHandler(this)

    /**
     * A null value counts as false. After updating the flag, the banner is shown only if the list
     * is empty and a load is still pending.
     */
    @JvmField
    val liveObserver = Observer<Boolean> {
        muteBarDisabled = it == true
        setMuteBarVisible(adapter.itemCount() == 0 && pendingShow)
    }

    /**
     * Scoped to the activity, so fragments in the same activity share it. requireActivity throws
     * if the fragment is detached at first access.
     */
    @JvmField
    val profilePageLazy = lazy { ViewModelProvider(requireActivity()).get(ProfilePageViewModel::class.java) }

    /**
     * Holds null if there was no activity at first access, and lazy keeps that null. This is why
     * every reportState call goes through a safe call.
     */
    @JvmField
    val bizUsabilityLazy = lazy { activity?.let { ViewModelProvider(it).get(BizUsabilityViewModel::class.java) } }

    final override fun createAdapter() = ProfileAwemeAdapter(viewModel, false)

    final override fun initViews(view: View) {
        super.initViews(view)
        recyclerView?.run {
            // Three columns. The fragment itself is passed to the layout manager only when type is
            // 0; otherwise null is passed.
            val gridLayoutManager = PerfGridLayoutManager(3, if (type == 0) this@ProfileAwemeListFragment else null)
            layoutManager = gridLayoutManager
            // Checking the count stops a repeated call from stacking a second spacing decoration
            // and doubling the gaps.
            if (itemDecorationCount == 0) {
                addItemDecoration(ItemSpacingDecoration(itemSpacing))
            }
            adapter = this@ProfileAwemeListFragment.adapter
            // A fresh pool for each call, keeping up to 15 scrapped views of view type 0.
            setRecycledViewPool(PerfRecycledViewPool().apply {
                setMaxScrapCount(0, 15)
            })
        }
        if (FeatureGate.isEnabled() && type == 2 && isSelf()) {
            listContainer?.run {
                // Inflated once; later calls reuse the existing banner and only update its
                // visibility.
                if (muteBarView == null) {
                    val barView = ViewInflater.inflate(ViewInflater.from(context), R.layout.a7y, this, false).apply {
                        this.visibility = View.GONE
                        // A click on this child hides the banner and keeps it hidden until
                        // liveObserver clears muteBarDisabled.
                        findViewById<View>(R.id.db7)?.setOnClickListener {
                            muteBarDisabled = true
                            setMuteBarVisible(false)
                        }
                    }
                    // Index 0 places the banner above the list. -1 and -2 are MATCH_PARENT and
                    // WRAP_CONTENT.
                    addView(barView, 0, LinearLayout.LayoutParams(-1, -2))
                    muteBarView = barView
                }
                val registry = MuteBarRegistry.current
                // If the registry has loaded, the banner shows when it holds any aweme ids.
                // Otherwise it falls back to the stored flag for the registry's user. With no
                // registry, the banner stays hidden.
                setMuteBarVisible(registry?.let {
                    if (it.loaded.get()) it.awemeIds.isNotEmpty() else MuteBarStore.preferences().getBoolean(MuteBarStore.keyFor(it.userId), false)
                } ?: false)
                val listener = muteBarKeyLazy.value
                val listeners = MuteBarRegistry.listeners
                // Added only once; onDestroyView removes the same key.
                if (!listeners.contains(listener)) {
                    listeners.add(listener)
                }
            }
        }
    }

    /**
     * Uses the same conditions as the banner in initViews, but reads arguments directly instead of
     * the view model. A missing or empty USER_ID gives false.
     */
    final override fun hasHeader() = FeatureGate.isEnabled() && arguments?.getInt("TYPE") == 2 && (arguments?.getString("USER_ID") ?: "").let { it.length > 0 && it.equals(AccountManager.instance().uid) }

    final override fun showLoadingState() {
        super.showLoadingState()
    }

    override fun onListLoaded(data: ListResult<Any>) {
        pendingShow = true
        val size = data.items.size
        // Only type 0 lists with 1 to 21 items attach the listener. For example, 5 items attach
        // it, while 0 or 30 do not. onPageReady checks the same range before removing it.
        if (!globalLayoutAdded && type == 0 && size >= 1 && size < 22) {
            globalLayoutAdded = true
            recyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
        }
        super.onListLoaded(data)
        sharedViewModel?.let { shared ->
            if (type == 0 && isSelf()) {
                // muteBarVisible becomes true when the load returned no items.
                LiveDataUtil.update(shared.muteBarVisible, data.items.isEmpty())
                val muteItemLiveData = shared.muteItemLiveData
                var item: Any? = null
                // Only modes 2 and 4 search for an item; in any other mode, null is posted.
                if (MuteBarMode.current() == 2 || MuteBarMode.current() == 4) {
                    val isRefused = MuteBarPrefs.preferences().getBoolean(MuteBarPrefs.userKey() + "_mute_bar_refused", false)
                    if (!isRefused) {
                        // Within a week of the last prompt, only continue while the mute bar dialog is still showing.
                        var canShowDialog = true
                        val showTime = MuteBarPrefs.preferences().getLong(MuteBarPrefs.userKey() + "_mute_bar_show_time", 0L)
                        if (showTime != 0L && Clock.now() - showTime < 7 * 24 * 3600 * 1000L) {
                            val dialog = MuteBarPrefs.dialogRef?.get() as MuteBarDialog?
                            canShowDialog = dialog != null && dialog.isShowing
                        }
                        if (canShowDialog) {
                            // Looks at the first 21 list items, keeps only the Aweme ones, and
                            // scans the first 20 of those. For example, 21 items with 3 non-Aweme
                            // entries leave 18, and all 18 are scanned.
                            val origins = ListUtils.take(data.items, 21).filterIsInstance<Aweme>()
                            for (aweme in ListUtils.take(origins, 20)) {
                                if (AwemeFilterUtils.isFiltered(aweme)) continue
                                if (aweme.status?.isProhibited == true || !StoryUtils.isStoryAweme(aweme)) continue
                                val dialog = MuteBarPrefs.dialogRef?.get() as MuteBarDialog?
                                val shownAweme = if (dialog != null && dialog.isShowing) (MuteBarPrefs.dialogRef?.get() as MuteBarDialog?)?.currentAweme else null
                                // An Aweme already showing in the dialog is accepted even if its
                                // per-aid flag is set. Any other Aweme is skipped once its flag is
                                // set.
                                if (shownAweme == null || !TextUtils.equals(shownAweme.aid, aweme.aid)) {
                                    if (MuteBarPrefs.preferences().getBoolean(MuteBarPrefs.userKey() + "_" + aweme.aid + "_mute_bar_show_aid", false)) {
                                        continue
                                    }
                                }
                                // The first Aweme that passes every check wins.
                                item = aweme
                                break
                            }
                        }
                    }
                }
                // Set on every pass through this branch, including null when nothing qualified, so
                // observers drop an earlier pick.
                muteItemLiveData.setValue(item)
            }
        }
    }

    override fun onStateChanged(state: PageState) {
        super.onStateChanged(state)
        sharedViewModel?.let {
            if (type == 0 && isSelf() && it.muteBarVisible != null) {
                // True for empty and error states, false for every other state.
                LiveDataUtil.update(it.muteBarVisible, state is EmptyInfo || state is ErrorState)
            }
        }
        // Only hint, empty, error and not-logged-in states lead to reporting and tracking.
        if (state is HintState || state is EmptyInfo || state is ErrorState || state is NotLoggedInState) {
            // The profilePage LiveData must hold a ProfilePageState here, because the cast is
            // unchecked.
            val profilePage = viewModel.profilePage.value as ProfilePageState
            val userId = viewModel.userInfo.userId
            // Reports only when status is 2 and the state belongs to this fragment's user. The
            // values are copied before the reset below clears them.
            if (profilePage.status == 2 && userId == profilePage.userId) {
                val duration = profilePage.endTime - profilePage.startTime
                val count = (profilePage.count?.toString() ?: "")
                val extraMsg = (profilePage.extraMsg ?: "")
                val extra = profilePage.extra ?: ""
                // Resetting before submitting means a later state change for the same user does
                // not report again.
                profilePage.status = 0
                profilePage.userId = null
                profilePage.extra = null
                profilePage.startTime = 0L
                profilePage.endTime = 0L
                profilePage.count = null
                profilePage.extraMsg = null
                TaskExecutor.execute(
                    ProfileReportTask(
                        when (profilePage.tabType) {
                            0 -> "profile_public"
                            10 -> "profile_private"
                            19 -> "profile_drama"
                            2 -> "profile_likes"
                            3 -> "profile_music"
                            else -> ""
                        }, profilePage.pageName, duration, count, extraMsg, userId, extra
                    ),
                    ExecutorProvider.get(),
                    null
                )
            }
            // Everything below runs only for type 0.
            if (type != 0) return
            // Only a hint of hintType 0 counts as having a hint.
            val hasHint = state is HintState && state.hintType == 0
            if (isSelf()) {
                SelfPageTracker.tracker.track(if (hasHint) HintReason else NoHintReason)
            } else {
                OtherPageTracker.tracker.track(if (hasHint) HintReason else NoHintReason)
            }
            FollowPreferenceStore.markUserShown(viewModel.userInfo.userId, isSelf())
            FollowPreferenceStore.markOtherShown(viewModel.userInfo.userId, isSelf())
            // A not-logged-in state reports its error; every other state that reaches here reports
            // page ready.
            if (state is NotLoggedInState) {
                bizUsabilityLazy.value?.reportState(ErrorUsability(state.error))
            } else {
                bizUsabilityLazy.value?.reportState(PageReadyUsability)
            }
        }
    }

    /**
     * The view model is created against the parent fragment when there is one, and against this
     * fragment otherwise.
     */
    override fun createViewModel(): ProfileAwemeViewModel = ProfileViewModelFactory.create(type, parentFragment ?: this)

    final override fun onPageReady() {
        // Acts only after onListLoaded has set pendingShow, and only for type 0.
        if (!pendingShow || type != 0) return
        val itemCount = adapter.itemCount()
        // Uses the same 1 to 21 range as onListLoaded. Empty lists and lists of 22 or more items
        // skip the report and leave pendingShow set.
        if (itemCount >= 1 && itemCount < 22) {
            SystemClock.elapsedRealtimeNanos()
            if (isSelf()) {
                SelfPageTracker.tracker.track(LoadedReason)
                // For one's own page, an empty user id is passed.
                FollowPreferenceStore.markUserShown("", true)
            } else {
                OtherPageTracker.tracker.track(LoadedReason)
                FollowPreferenceStore.markUserShown(viewModel.userInfo.userId, false)
            }
            val requestType = viewModel.dataSource?.requestType ?: "unknown"
            val isSelf = isSelf()
            val targetUserId = viewModel.userInfo.userId
            // Both flags are read before either is updated below.
            val isSelfShown = FollowPreferenceStore.selfShown
            val isOtherShown = FollowPreferenceStore.otherShown
            if (isSelf) {
                if (!isSelfShown) {
                    FollowPreferenceStore.selfInfo.pageShowRequestType = requestType
                    FollowPreferenceStore.selfShown = true
                }
            } else {
                // For another user's page, the request type is recorded only once, and only when
                // the store's lastUserId matches this profile.
                if (!isOtherShown && FollowPreferenceStore.lastUserId.equals(targetUserId)) {
                    FollowPreferenceStore.otherInfo.pageShowRequestType = requestType
                    FollowPreferenceStore.otherShown = true
                }
            }
            // Cleared so later calls do nothing until the next load.
            pendingShow = false
            if (globalLayoutAdded) {
                globalLayoutAdded = false
                recyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
            }
            bizUsabilityLazy.value?.reportState(PageReadyUsability)
            SystemClock.elapsedRealtimeNanos()
        }
    }

    fun setMuteBarVisible(visible: Boolean) {
        val view = muteBarView ?: return
        val visibility = if (visible && !muteBarDisabled) View.VISIBLE else View.GONE
        // The visibility is assigned only when it actually changes.
        if (view.visibility != visibility) {
            view.visibility = visibility
        }
    }

    final override fun getScrollableView(): View? {
        // Returns null while the status view is invalid, so callers get no scroll target.
        if (!isStatusViewValid) return null
        return recyclerView
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener added in onListLoaded, if one was added.
        if (globalLayoutAdded) {
            globalLayoutAdded = false
            recyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        if (FeatureGate.isEnabled()) {
            // Reading this value computes the key if it was never built. Removal runs whenever the
            // gate is on, while registration needed type 2 on one's own profile.
            MuteBarRegistry.listeners.remove(muteBarKeyLazy.value)
        }
        ViewModelRegistry.viewModels.run {
            // Locks on the list itself, the same lock onViewCreated uses. Matching by identity
            // removes only this fragment's view model instance.
            synchronized(this) {
                val viewModel = viewModel
                this.removeAll { it === viewModel }
            }
        }
        if (isSelf() && type == 2) {
            // Pairs with the observe call in onPageFirstShow.
            sharedViewModel?.lifecycleChannel?.removeObserver(liveObserver)
        }
    }

    final override fun onPageFirstShow() {
        super.onPageFirstShow()
        if (isSelf() && type == 2) {
            // Observed with the fragment as lifecycle owner, and only for type 2 on one's own
            // profile.
            sharedViewModel?.lifecycleChannel?.observe(this, liveObserver)
        }
    }

    final override fun onPageHide() {
        super.onPageHide()
        sharedViewModel?.let {
            if (type == 0 && isSelf() && it.hintLiveData != null) {
                // The hint is set to false on hide; onPageShow sets it back to true.
                LiveDataUtil.setValue(it.hintLiveData, false)
            }
        }
    }

    final override fun onPageShow() {
        super.onPageShow()
        bizUsabilityLazy.value?.reportState(PageShownUsability)
        sharedViewModel?.let {
            if (type == 0 && isSelf() && it.hintLiveData != null) {
                LiveDataUtil.setValue(it.hintLiveData, true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewModelRegistry.viewModels.run {
            synchronized(this) {
                // The contains check keeps a single entry, which onDestroyView removes.
                if (!this.contains(viewModel)) {
                    this.add(viewModel)
                }
            }
        }
        viewModel.mobDataSource = liteContext
        activity?.intent?.extras?.let { extras ->
            TaskExecutor.submit(Callable { extras.size() })
            // from_group_id is added only when the activity intent has extras and groupId is
            // non-empty.
            profilePageLazy.value.groupId.takeIf { !TextUtils.isEmpty(it) && it != null }?.let {
                addMobParam("from_group_id", it)
            }
        }
    }

    companion object {
        @JvmField
        val itemSpacing: Int = DimensionUtils.roundToInt(DimenResolver.dpToPx(1.5))
    }
}
