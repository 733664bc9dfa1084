/*
 * Shows one profile tab as a RecyclerView with a ProfileStatusView layered over it, built once in
 * code and reused when the view is recreated. onViewCreated reads the TYPE, USER_ID, SEC_UID and
 * TEEN_SEC_USER_ID arguments and builds the profile identity. It then subscribes observers to the
 * subclass's view model and to the shared tab view model taken from the parent fragment, and
 * onDestroyView removes them. Loads start through refreshData from onPageFirstShow and onPageShow,
 * while onListLoaded and onStateChanged push results into the adapter and the status view and
 * report timings. Subclasses supply the view model and the adapter, and each is created lazily on
 * first access.
 */
package com.ss.android.ugc.aweme.profile.tab

import X.AppContextHolder
import X.Clock
import X.ContentClassification
import X.ContentLoadedState
import X.AppLogEventLogger
import X.ChainedEventParams
import X.ExperimentHelper
import X.ExposureTracker
import X.FeatureGate5
import X.ListResult
import X.LoadingState2
import X.LoadingTask
import X.NoopClickListener
import X.NotLoggedInState
import X.PageState2
import X.ProfileAdapter2
import X.ProfileButtonClickListener
import X.ProfileFragmentHost
import X.ProfileIdentity
import X.ProfileStatusView
import X.ProfileTracker
import X.RetryClickListener
import X.ScrollListener
import X.SecUidResolver
import X.SharedObserver
import X.StringChecker
import X.TabListener
import X.TabSharedProvider
import X.TaskCanceller
import X.TaskExecutor2
import X.ClassificationLevel
import Y.ObserverAdapter2
import Y.ReportCallable
import Y.StatusCallable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.ss.android.ugc.aweme.base.BaseFragment
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager

abstract class BaseProfileListFragment<T : Any, VM : BaseProfileViewModel<T>> : BaseFragment(), ProfileFragmentHost {
    /**
     * Tab type read from the TYPE argument in onViewCreated. A value of 0 makes timing reports run
     * even when the tab isn't user-visible, and together with FeatureGate5 it also controls the
     * load-more observer.
     */
    @JvmField var type: Int = 0
    var recyclerView: RecyclerView? = null
    var statusView: ProfileStatusView? = null
    
    var rootLayout: ViewGroup? = null
    /**
     * Built by the subclass only on first read of viewModel and reused after that, so every caller
     * sees the same instance; the adapter below works the same way.
     */
    val viewModelLazy = LazyFactory.create { createViewModel() }
    val viewModel: VM get() = viewModelLazy.getValue()
    val adapterLazy = LazyFactory.create { createAdapter() }
    val adapter: ProfileAdapter2 get() = adapterLazy.getValue()
    abstract fun createViewModel(): VM
    abstract fun createAdapter(): ProfileAdapter2

    @JvmField var tabListener: TabListener? = null
    @JvmField var sharedViewModel: TabSharedViewModel? = null
    var listContainer: LinearLayout? = null
    /**
     * Start stamp for the split-load timing. 0 means nothing is pending, and reportLoadingTime
     * sets it back to 0 after each call.
     */
    @JvmField var splitLoadStartTime: Long = 0L
    /**
     * Set when a LoadingState2 arrives on a visible tab. It returns to 0 once a list is loaded or
     * a state other than loading or content is reported, so the next loading state starts a fresh
     * measurement.
     */
    @JvmField var loadStartTime: Long = 0L
    var loadingTask: LoadingTask? = null
    /**
     * Empty uid and sec uid until onViewCreated runs; while uid is empty, isSelf returns false.
     */
    @JvmField var userInfo: ProfileIdentity = ProfileIdentity("", "")

    final override fun longerRegister(): Boolean = false
    final override fun lynxView(): Boolean = false
    final override fun lynxViewInTop(): Boolean = true

    /**
     * Listeners are kept in fields so that onDestroyView can remove exactly the instances that
     * were added.
     */
    val scrollListener = ScrollListener(this)
    val _tabObserver = ObserverAdapter2(this, 85)
    val _tabStateObserver = ObserverAdapter2(this, 83)
    val _pageDataObserver = ObserverAdapter2(this, 86)
    val _userObserver = ObserverAdapter2(this, 84)

    /**
     * Both lazy observers only reload the list. Holding them lazily means the instance registered
     * in onViewCreated is the same one passed to removeObserver later.
     */
    val blockListenerLazy = LazyFactory.create {
        SharedObserver<Any?> {
            viewModel.refreshData()
        }
    }

    val likeListenerLazy = LazyFactory.create {
        SharedObserver<Any?> {
            viewModel.refreshData()
        }
    }

    open fun hasHeader(): Boolean = false

    open fun initViews(view: View) {
        // Setting itemAnimator to null turns off change animations when adapter.update swaps whole
        // pages.
        recyclerView?.let { rv ->
            rv.itemAnimator = null
            rv.setHasFixedSize(true)
            rv.addOnScrollListener(scrollListener)
        }
        // The exposure tag depends on sharedViewModel, so sharedViewModel has to be assigned
        // before initViews runs, which onViewCreated does.
        ExposureTracker.create(
            if (sharedViewModel?.mIsMyProfile == true) "my_profile" else "user_profile"
        ).bind(recyclerView)
        statusView?.retryView?.setOnClickListener(RetryClickListener(this))
        statusView?.actionView?.setOnClickListener(NoopClickListener)
        statusView?.setOnClickListener(ProfileButtonClickListener(this))
    }

    // ---- Page lifecycle ----

    override fun onPageFirstShow() {
        super.onPageFirstShow()
        // Skips the first load when the data source already holds a list from an earlier result,
        // for example after the view was recreated.
        if (viewModel.getOrCreateDataSource().lastResult?.first?.list != null) return
        viewModel.refreshData()
    }

    override fun onPageShow() {
        super.onPageShow()
        tabListener?.onTabSelected(type, this)
        loadIfNeeded()
    }

    fun loadIfNeeded() {
        // Reloads when no list is cached and the header state is null or loading. Example: a null
        // state triggers refreshData, and a ContentLoadedState with no cached list returns without
        // loading.
        if (viewModel.getOrCreateDataSource().lastResult?.first?.list != null) return
        val state = viewModel.headerState.getValue()?.pageState
        if (state != null && state !is LoadingState2) {
            // Not-logged-in is the only settled state that still reloads, and only while the
            // experiment is enabled.
            if (state is NotLoggedInState && ExperimentHelper.isEnabled(AppContextHolder.appContext)) {
                viewModel.refreshData()
            }
            return
        }
        viewModel.refreshData()
    }

    open fun showLoadingState() {
        // Empties the list before the spinner is shown so old rows don't linger behind it.
        adapter.update(null, false, null, false, false, false)
        statusView?.setState(LoadingState2)
    }

    open fun onListLoaded(result: ListResult<T>) {
        val list = result.list
        val hasMore = result.hasMore
        val cursor = result.cursor
        val isRefresh = result.refresh
        val isCached = result.isCached
        val isFirstPage = result.isFirstPage

        // A refresh scrolls back to the top before the new first page replaces the old items.
        if (isRefresh) {
            recyclerView?.scrollToPosition(0)
        }
        adapter.update(list, hasMore, cursor, isRefresh, isCached, isFirstPage)
        statusView?.setState(ContentLoadedState)

        // Timing is reported only for the visible tab or for type 0. Resetting loadStartTime ends
        // the measurement.
        if (userVisibleHint || type == 0) {
            liteContext.getMobData("enter_from")
            ProfileTracker.report()
            loadStartTime = 0L
        }
    }

    open fun onStateChanged(state: PageState2) {
        statusView?.setState(state)
        // Any state other than content clears the adapter, so the status view never sits over
        // stale rows.
        if (state !is ContentLoadedState) adapter.update(null, false, null, false, false, false)

        if (state is NotLoggedInState) {
            // Submitted on the logger's executor so the report runs off the calling thread.
            TaskExecutor2.submit(ReportCallable("me", 0), AppLogEventLogger.executor(), null)
        }

        if (userVisibleHint || type == 0) {
            if (state is LoadingState2) {
                val st = loadStartTime
                liteContext.getMobData("enter_from")
                ProfileTracker.report()
                // Keeps an earlier start. If st is 1000 it stays 1000, and only 0 is replaced by
                // the current time, so repeated loading states don't restart the clock.
                loadStartTime = if (st == 0L) System.currentTimeMillis() else st
            } else if (state !is ContentLoadedState) {
                liteContext.getMobData("enter_from")
                ProfileTracker.report()
                loadStartTime = 0L
            }

            if (state is ContentClassification) {
                // Codes missing from MAP fall back to UNKNOWN, which lands in the else branch and
                // reports an empty label.
                val status = when (ClassificationLevel.MAP[state.classificationCode] ?: ClassificationLevel.UNKNOWN) {
                    ClassificationLevel.AGE_UNKNOWN -> "Logged in, Age unknown"
                    ClassificationLevel.SENSITIVE_INDUSTRY -> "Sensitive Industry"
                    ClassificationLevel.NON_LOGIN -> "Logged out"
                    ClassificationLevel.RESTRICTED -> "Logged in, RM, FP off"
                    ClassificationLevel.FAMILY_PARING_RESTRICTED -> "Logged in, RM, FP on"
                    ClassificationLevel.MINOR -> "Logged in, U18"
                    else -> ""
                }
                TaskExecutor2.submit(StatusCallable(status, 11), AppLogEventLogger.executor(), null)
            }
        }
    }

    /**
     * Cancels any pending loadingTask, then logs the time elapsed since splitLoadStartTime only if
     * a start was recorded and the elapsed time is positive. Example: a start of 5000 and a now of
     * 5300 logs loading_time 300. Because the start is reset to 0, a second call without a new
     * start logs nothing.
     */
    fun reportLoadingTime() {
        loadingTask?.let { TaskCanceller.cancel(it) }
        loadingTask = null
        val st = splitLoadStartTime
        val self = isSelf()
        val duration = Clock.now() - st
        if (st > 0L && duration > 0L) {
            val params = ChainedEventParams()
            params.put("profile_mob_sub_info_name", "profile_api_split_loading_time")
            params.putBool(self, "is_self")
            params.putLong(duration, "loading_time")
            AppLogEventLogger.logMap("tt_lite_profile_page_mob_collect", params.params)
        }
        splitLoadStartTime = 0L
    }

    /**
     * An empty uid never counts as self, even when the account uid is empty too.
     */
    fun isSelf() = userInfo.uid.isNotEmpty() &&
        userInfo.uid == AccountManager.instance().uid

    // ---- Fragment lifecycle ----

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view tree is created on the first call only. Later calls return the cached root
        // after detaching it from its old parent, because a View can have only one parent.
        var root = rootLayout
        if (root == null) {
            root = FrameLayout(requireContext())
            recyclerView = RecyclerView(root.context).apply {
                overScrollMode = View.OVER_SCROLL_NEVER
                scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                scrollBarSize = 0
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
            }
            if (hasHeader()) {
                // With a header, the list gets height 0 and weight 1 inside a vertical
                // LinearLayout, so it takes whatever height is left in listContainer.
                listContainer = LinearLayout(root.context).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(recyclerView, LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f
                    ))
                }
                root.addView(listContainer, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                ))
            } else {
                root.addView(recyclerView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                ))
            }
            // Added last so the status view draws above the list.
            statusView = ProfileStatusView(root.context, null).also {
                root.addView(it, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                ))
            }
            rootLayout = root
        }
        (root.parent as? ViewGroup)?.removeView(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        type = arguments?.getInt("TYPE") ?: 0
        val uid = arguments?.getString("USER_ID") ?: ""
        var secUid = arguments?.getString("SEC_UID") ?: ""
        // When only USER_ID is given, the sec uid is resolved from it; a null result leaves it
        // empty.
        if (secUid.isEmpty() && uid.isNotEmpty()) {
            secUid = SecUidResolver.instance().resolveSecUid(uid) ?: ""
        }
        userInfo = ProfileIdentity(uid, secUid)

        arguments?.getString("TEEN_SEC_USER_ID")?.let { secId ->
            if (StringChecker.isValid(secId)) {
                viewModel.teenSecUserId = secId
            }
        }

        // Without a parent fragment, sharedViewModel stays null and every observer that depends on
        // it is skipped.
        parentFragment?.let { parent ->
            sharedViewModel = TabSharedProvider.provide(parent)
        }
        initViews(view)

        // Registered with this fragment as the lifecycle owner and removed again in onDestroyView.
        sharedViewModel?.mTabChanged?.observe(this, _tabObserver)
        sharedViewModel?.mStateChanged?.observe(this, _tabStateObserver)
        viewModel.headerState.observe(this, _pageDataObserver)
        viewModel.loadStatusLiveData.observe(this, _userObserver)
        // The uid-change observer is added only on the viewer's own profile, and the load-more
        // observer only for type 0 with FeatureGate5 on.
        if (isSelf()) {
            sharedViewModel?.mUidChanged?.observe(this, likeListenerLazy.getValue())
        }
        if (type == 0 && FeatureGate5.isEnabled()) {
            sharedViewModel?.mLoadMoreChanged?.observe(this, blockListenerLazy.getValue())
        }

        viewModel.updateStoryArchiveEntrance("")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        userInfo = ProfileIdentity("", "")
        tabListener = null
        // Removes the same observer instances that onViewCreated registered.
        sharedViewModel?.mTabChanged?.removeObserver(_tabObserver)
        sharedViewModel?.mStateChanged?.removeObserver(_tabStateObserver)
        viewModel.headerState.removeObserver(_pageDataObserver)
        viewModel.loadStatusLiveData.removeObserver(_userObserver)
        recyclerView?.removeOnScrollListener(scrollListener)
        if (isSelf()) {
            sharedViewModel?.mUidChanged?.removeObserver(likeListenerLazy.getValue())
        }
        if (type == 0 && FeatureGate5.isEnabled()) {
            sharedViewModel?.mLoadMoreChanged?.removeObserver(blockListenerLazy.getValue())
        }
    }

}
