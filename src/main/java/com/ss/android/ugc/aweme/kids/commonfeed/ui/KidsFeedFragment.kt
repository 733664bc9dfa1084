/*
 * Fragment that shows a paged kids feed through KidsFeedController and loads it through a
 * KidsFeedViewModel built from feedConfig. onViewCreated wires the controller's views, pager
 * adapter, listeners and play controller, finds the fragment's own references to the same layouts,
 * and picks the initial status from AbEnableGate. It then attaches the refresh and load-more
 * listeners, observes the view model and starts a preload. onStatusChanged maps status codes to
 * status-view states and pauses playback on errors. Refresh, pull and load-more each check
 * AbEnableGate first and show a toast when it is off. Report and like events edit the view model's
 * list, and needsRefresh or the shared sIsDestroyed flag makes the next visibility change restart
 * playback instead of resuming it.
 */
package com.ss.android.ugc.aweme.kids.commonfeed.ui

import shared.AbEnableGate
import shared.ActionHandler2
import shared.ActionRef
import shared.AwemeChangedEvent
import shared.ChildHolder
import shared.DownloadCallback2
import shared.FeedItemFactory
import shared.FeedItemListener
import shared.FeedListLayout
import shared.FeedLoadMoreListener
import shared.FeedPageChangeListener
import shared.FeedPagerAdapter
import shared.FeedPlayController
import shared.FeedRefreshLayout
import shared.FeedRefreshListener
import shared.KidsDiggAwemeInfo
import shared.KidsFeedController
import shared.KidsFeedRepository
import shared.KidsReportAwemeInfo
import shared.PagerLayoutChangeListener
import shared.StatusConfig
import shared.StatusPresets
import shared.StatusView
import shared.TaskCancelSource
import shared.TaskExecutor2
import shared.ToastBuilder
import shared.ViewInflater
import lambdas.ClickListener
import lambdas.ObserverAdapter
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bytedance.common.utility.collection.WeakHandler
import com.bytedance.tux.input.TuxTextView
import com.ss.android.ugc.aweme.base.fragment.KidsAmeBaseFragment
import com.tiktok.lite.go.R

class KidsFeedFragment : KidsAmeBaseFragment() {
    /**
     * Set when status 0 is handled; from then on a -2 status hides the status views instead of
     * showing the error page.
     */
    var isErrorShown = false
    /**
     * Assigned from outside; when null, pull-to-refresh is off, the action view is hidden,
     * loadMore returns at once and the view model gets no repository, so no preload starts.
     */
    var feedConfig: KidsFeedRepository? = null
    var categoryId: String? = null
    /**
     * Set by a report event so that the next onVisibleChanged restarts playback instead of
     * resuming it.
     */
    var needsRefresh = false
    var refreshLayout: FeedRefreshLayout? = null

    var listLayout: FeedListLayout? = null

    var statusView: StatusView? = null

    var loadingView: View? = null

    var subtitleView: TuxTextView? = null

    var actionView: View? = null

    var footerView: View? = null
    var viewModel: KidsFeedViewModel? = null

    val sceneLazy = lazy(ActionRef(this, 321))
    val pageTagLazy = lazy(ActionRef(this, 320))
    val titleLazy = lazy(ActionRef(this, 322))

    val feedController = KidsFeedController()

    /**
     * Requires onViewCreated to have run, since every branch and the final spinner check
     * dereference views found there. Example: a first -2 shows a toast and the error page with a
     * retry handler; after a 0 has arrived, a -2 shows only the toast and hides both views. Codes
     * other than -2, -1 and 0 only stop the refresh spinner.
     */
    fun onStatusChanged(status: Int) {
        when (status) {
            -2 -> {
                val toast = ToastBuilder(this)
                toast.setText(R.string.d59)
                toast.show()
                if (isErrorShown) {
                    statusView!!.visibility = View.GONE
                    loadingView!!.visibility = View.GONE
                } else {
                    val st = StatusConfig()
                    StatusPresets.applyError(
                        st,
                        ActionHandler2(this, 7)
                    )
                    statusView!!.setStatus(st)
                    statusView!!.visibility = View.VISIBLE
                    loadingView!!.visibility = View.VISIBLE
                }
                // On both error codes the shared player and the current pager item are paused so
                // nothing keeps playing behind the status page.
                val p = feedController
                p.playController.player.pause()
                val c = p.currentItem()
                c?.pausePlay()
            }
            -1 -> {
                statusView!!.visibility = View.VISIBLE
                loadingView!!.visibility = View.VISIBLE
                val st = StatusConfig()
                st.message = getString(R.string.cma)
                statusView!!.setStatus(st)
                val p = feedController
                p.playController.player.pause()
                val c = p.currentItem()
                c?.pausePlay()
            }
            0 -> {
                isErrorShown = true
                statusView!!.visibility = View.GONE
                loadingView!!.visibility = View.GONE
            }
        }
        if (refreshLayout!!.refreshing) {
            refreshLayout!!.setRefreshing(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ViewInflater.inflate(inflater, R.layout.a1q, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scene and page tag must be set before the pager adapter below is built from them.
        feedController.scene = sceneLazy.getValue() as String
        feedController.pageTag = pageTagLazy.getValue() as String
        val controller = feedController
        controller.refreshLayout = view.findViewById(R.id.bbx)
        controller.listLayout = view.findViewById(R.id.bbw)
        controller.viewPager = view.findViewById(R.id.bc1)
        controller.progressLayout = view.findViewById(R.id.bbu)
        controller.topView = view.findViewById(R.id.bc0)
        controller.footerView = view.findViewById(R.id.bbt)
        view.findViewById<ImageView>(R.id.bbv).also { controller.iconView = it }
            .setOnClickListener(ClickListener(controller, 143))
        // Handler and item listener both hold the controller, and the item factory is built from
        // them.
        val handler = WeakHandler(controller)
        val activity = controller.activity
        val itemListener = FeedItemListener(controller)
        val itemFactory = FeedItemFactory(activity, handler, itemListener)
        val pagerAdapter = FeedPagerAdapter(
            controller.activity,
            controller.pageParams,
            controller.scene,
            controller.pageTag,
            itemFactory
        )
        controller.pagerAdapter = pagerAdapter
        controller.viewPager.setAdapter(pagerAdapter)
        val pager = controller.viewPager
        val pageListener = FeedPageChangeListener(controller)
        (pager.pageChangeListeners as ArrayList<Any>).add(pageListener)
        controller.viewPager.addOnLayoutChangeListener(PagerLayoutChangeListener(controller))
        // The play controller is created after the pager, its adapter and listeners are in place,
        // and the adapter is then given the controller's item list.
        controller.playController = FeedPlayController(controller)
        controller.pagerAdapter.setItems(controller.items)
        controller.refreshLayout.targetView = controller.viewPager
        controller.listLayout.setup()
        val feedList = controller.listLayout
        feedList.viewPager = controller.viewPager
        feedList.refreshLayout = controller.refreshLayout
        // These ids are the same ones given to the controller above, so the fragment and
        // controller refer to the same refresh and list layouts.
        refreshLayout = view.findViewById(R.id.bbx)
        listLayout = view.findViewById(R.id.bbw)
        statusView = view.findViewById(R.id.bby)
        loadingView = view.findViewById(R.id.cva)
        subtitleView = view.findViewById(R.id.bc4)
        footerView = view.findViewById(R.id.bbt)
        feedController.pageCallback = ActionRef(this, 638)
        view.context
        // Any exception from the gate counts as disabled; tryRefresh, onRefreshPulled and loadMore
        // use the same fallback.
        val isEnabled: Boolean = try {
            AbEnableGate.INSTANCE.isEnabled()
        } catch (e: Exception) {
            false
        }
        // When the gate is enabled the status view shows loading; otherwise it shows the error
        // preset with its retry handler.
        if (isEnabled) {
            statusView!!.showLoading()
        } else {
            val st = StatusConfig()
            StatusPresets.applyError(
                st,
                ActionHandler2(
                    this,
                    13
                )
            )
            statusView!!.setStatus(st)
        }
        refreshLayout!!.pullEnabled = feedConfig != null && feedConfig!!.canRefresh()
        refreshLayout!!.onRefreshListener = FeedRefreshListener(this)
        listLayout!!.loadMoreListener = FeedLoadMoreListener(this)
        actionView = view.findViewById(R.id.bc3)
        if (feedConfig != null && feedConfig!!.hasAction()) {
            actionView!!.visibility = View.VISIBLE
            actionView!!.setOnClickListener(
                ClickListener(
                    this,
                    177
                )
            )
        } else {
            actionView!!.visibility = View.GONE
        }
        subtitleView!!.text = titleLazy.getValue() as String
        // The view model gets feedConfig as its repository, so it may be null here.
        viewModel = KidsFeedViewModel(feedConfig)
        viewModel!!.awemeList.observe(this, ObserverAdapter(this, 332))
        viewModel!!.pageStatus.observe(this, ObserverAdapter(this, 333))
        viewModel!!.loadMoreStatus.observe(this, ObserverAdapter(this, 334))
        viewModel!!.refreshStatus.observe(this, ObserverAdapter(this, 335))
        // Both views stay visible until a status from the view model hides them.
        statusView!!.visibility = View.VISIBLE
        loadingView!!.visibility = View.VISIBLE
        val model = viewModel!!
        // An unfinished earlier preload has its cancel source cancelled, created first if absent,
        // before a new preload is chained. Unlike loadMore, it continues on the background
        // executor.
        if (model.repository != null) {
            if (model.preloadTask != null && !model.preloadTask!!.isCompleted()) {
                if (model.preloadCancelSource == null) {
                    model.preloadCancelSource = TaskCancelSource()
                }
                if (model.preloadCancelSource != null) {
                    model.preloadCancelSource!!.cancel()
                }
            }
            model.preloadTask = model.repository!!.preload().continueWithTask(
                DownloadCallback2(model, 89),
                TaskExecutor2.BACKGROUND_EXECUTOR,
                model.preloadCancelSource?.token()
            )
        }
    }

    override fun onPageShow() {
        super.onPageShow()
    }

    /**
     * The argument is not read. Example: after a report event or the destruction of any instance,
     * both flags are cleared and playback restarts; otherwise the player and the current item
     * resume.
     */
    fun onVisibleChanged(isVisible: Boolean) {
        if (needsRefresh || sIsDestroyed) {
            needsRefresh = false
            sIsDestroyed = false
            val p = feedController
            p.prepare()
            FeedPlayController.restart(p.playController)
        } else {
            val p = feedController
            p.prepare()
            p.playController.player.resume()
            val c = p.currentItem()
            c?.resumePlay()
        }
    }

    /**
     * No-op without a context; otherwise needs viewModel from onViewCreated, and when the gate is
     * off it only shows a toast.
     */
    fun tryRefresh() {
        if (context == null) {
            return
        }
        val isEnabled: Boolean = try {
            AbEnableGate.INSTANCE.isEnabled()
        } catch (e: Exception) {
            false
        }
        if (!isEnabled) {
            val toast = ToastBuilder(this)
            toast.setText(R.string.d59)
            toast.show()
            return
        }
        statusView!!.showLoading()
        viewModel!!.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag is static, so the next onVisibleChanged of any instance restarts playback.
        sIsDestroyed = true
    }

    override fun getChildHolders(): SparseArray<ChildHolder>? {
        val holders = SparseArray<ChildHolder>()
        // The feed controller is the only child holder, under key 0.
        holders.append(0, feedController)
        return holders
    }

    override fun onMessage(event: AwemeChangedEvent) {
        super.onMessage(event)
        // Every matching aid is removed and the list set again so observers get it; a null list
        // becomes an empty one. Needs viewModel, which exists only after onViewCreated.
        if (event.type == "kid_report_event") {
            needsRefresh = true
            val model = viewModel
            val info = event.data as KidsReportAwemeInfo
            var feeds = model!!.awemeList.getValue()
            if (feeds == null) {
                feeds = ArrayList()
            }
            val iterator = feeds.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().aid.equals(info.aid)) {
                    iterator.remove()
                }
            }
            model.awemeList.setValue(feeds)
        } else if (event.type == "kid_digg_change_event") {
            val model = viewModel
            val info = event.data as KidsDiggAwemeInfo
            val feeds = model!!.awemeList.getValue() ?: emptyList()
            for (aweme in feeds) {
                if (aweme.aid.equals(info.aid)) {
                    aweme.userDigg = if (info.isDigg) 1 else 0
                    aweme.statistics.diggCount += (if (info.isDigg) 1 else -1).toLong()
                    break
                }
            }
        }
    }

    /**
     * Without feedConfig, or when it cannot refresh, the spinner is stopped at once. The gate is
     * checked only when a context exists; without one the refresh goes ahead.
     */
    fun onRefreshPulled() {
        if (feedConfig != null && feedConfig!!.canRefresh()) {
            if (context != null) {
                val isEnabled: Boolean = try {
                    AbEnableGate.INSTANCE.isEnabled()
                } catch (e: Exception) {
                    false
                }
                if (!isEnabled) {
                    val toast = ToastBuilder(this)
                    toast.setText(R.string.d59)
                    toast.show()
                    if (refreshLayout!!.refreshing) {
                        refreshLayout!!.setRefreshing(false)
                    }
                    return
                }
            }
            viewModel!!.refresh()
        } else {
            refreshLayout!!.setRefreshing(false)
        }
    }

    /**
     * Unlike the grid fragment there is no isLoading guard: each call replaces loadMoreTask,
     * cancelling and renewing the source only when the earlier task is unfinished.
     */
    fun loadMore() {
        if (feedConfig == null || !feedConfig!!.hasMore()) {
            return
        }
        if (context != null) {
            val isEnabled: Boolean = try {
                AbEnableGate.INSTANCE.isEnabled()
            } catch (ignore: Exception) {
                false
            }
            if (!isEnabled) {
                val toast = ToastBuilder(this)
                toast.setText(R.string.d59)
                toast.show()
                return
            }
        }
        val vm = viewModel!!
        if (vm.repository != null) {
            if (vm.loadMoreTask != null && !vm.loadMoreTask!!.isCompleted()) {
                if (vm.loadMoreCancelSource != null) {
                    vm.loadMoreCancelSource!!.cancel()
                }
                vm.loadMoreCancelSource = TaskCancelSource()
            }
            vm.loadMoreTask = vm.repository!!.loadMore().continueWithTask(
                DownloadCallback2(vm, 90),
                TaskExecutor2.CALLBACK_EXECUTOR,
                vm.loadMoreCancelSource?.token()
            )
        }
    }

    override fun customImmersionDarkFont(): Boolean? = false

    companion object {
        /**
         * Shared by all instances of this fragment, not per fragment.
         */
        @JvmField
        var sIsDestroyed = false
    }
}
