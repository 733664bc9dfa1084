/*
 * Abstract fragment that shows a list or grid of awemes in a RecyclerView, with a status view for
 * loading and an adapter footer for paging. onViewCreated wires the views, the adapter and, when
 * statusView is already set, a KidsAwemeGridViewModel built from it, then starts the first
 * refresh. refreshList and loadMore share viewModel.isLoading, so while one request is pending the
 * other starts no new one. Each request replaces an unfinished task's cancel source before
 * chaining a DownloadCallback2 onto the repository call. Report events drop matching awemes from
 * the observed list.
 */
package com.ss.android.ugc.aweme.kids.common.ui.awemegrid

import shared.ActionRef
import shared.AwemeChangedEvent
import shared.AwemeGridRepository
import shared.DownloadCallback2
import shared.GridFlingListener
import shared.GridItemHelper
import shared.KidsAwemeGridAdapter
import shared.KidsReportAwemeInfo
import shared.LoadMoreListener
import shared.OnAwemeClickListener
import shared.PreloadListener
import shared.RecyclerLayoutManager
import shared.StatusView
import shared.TaskCancelSource
import shared.TaskExecutor2
import shared.ViewInflater
import lambdas.ObserverAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.base.BaseFragment
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.tiktok.lite.go.R

abstract class KidsAwemeGridFragment : BaseFragment(), OnAwemeClickListener, LoadMoreListener,
    PreloadListener {
    @JvmField
    var recyclerView: RecyclerView? = null

    /**
     * Paging source: hasMore delegates to it, and the view model exists only if this is non-null
     * when onViewCreated runs; otherwise refreshList and loadMore start no request.
     */
    @JvmField
    var statusView: AwemeGridRepository? = null
    var viewModel: KidsAwemeGridViewModel? = null
    var adapter: KidsAwemeGridAdapter? = null
    abstract val pageTag: String?
    abstract val shouldUseGrid: Boolean
    var loadingStatusView: StatusView? = null
    abstract val itemView: View?
    abstract fun loadData()
    /**
     * hideStatus and dismissStatus both hide the loading view in the same way and do nothing
     * before onViewCreated has found it.
     */
    open fun hideStatus() {
        if (loadingStatusView == null) {
            return
        }
        loadingStatusView!!.visibility = View.GONE
    }

    open fun dismissStatus() {
        if (loadingStatusView == null) {
            return
        }
        loadingStatusView!!.visibility = View.GONE
    }

    /**
     * Shows the loading indicator, then starts a refresh only when no load is pending; this method
     * sets isLoading but never clears it.
     */
    fun refreshList() {
        if (loadingStatusView != null) {
            loadingStatusView!!.visibility = View.VISIBLE
            loadingStatusView!!.showLoading()
        }
        if (viewModel != null) {
            if (!viewModel!!.isLoading) {
                viewModel!!.isLoading = true
                // An unfinished earlier refresh has its source cancelled and replaced, so the new
                // continuation gets a fresh token; with no pending task, the existing source's
                // token (or null) is passed.
                if (viewModel!!.refreshTask != null && !viewModel!!.refreshTask!!.isCompleted()) {
                    if (viewModel!!.refreshCancelSource != null) {
                        viewModel!!.refreshCancelSource!!.cancel()
                    }
                    viewModel!!.refreshCancelSource = TaskCancelSource()
                }
                viewModel!!.refreshTask = viewModel!!.repository.refresh().continueWith(
                    DownloadCallback2(viewModel!!, 30),
                    TaskExecutor2.CALLBACK_EXECUTOR,
                    viewModel!!.refreshCancelSource?.token()
                )
            }
        }
    }

    abstract fun onItemClick(view: View?, aweme: Aweme?)
    /**
     * Runs from the scroll listener and from preload; the footer and its start time update even
     * when no request is started.
     */
    final override fun loadMore() {
        val loadMoreModule = adapter
        if (loadMoreModule != null) {
            loadMoreModule.footerState.status = 0
            loadMoreModule.notifyFooterChanged()
            // A loadStartTime of -1 means unset, so the first call in a loading run records the
            // time and later calls keep it.
            if (loadMoreModule.loadStartTime == -1L) {
                loadMoreModule.loadStartTime = System.currentTimeMillis()
            }
        }
        if (adapter != null && true != adapter!!.isLoadingMore) {
            adapter!!.isLoadingMore = true
            // Redraws the last adapter position, which shows the footer in its loading state.
            adapter!!.refreshItem(adapter!!.totalItemCount() - 1)
            adapter!!.totalItemCount()
        }
        // Skipped while a refresh or an earlier load-more is pending, because both set the same
        // isLoading flag.
        if (viewModel != null && !viewModel!!.isLoading) {
            viewModel!!.isLoading = true
            if (viewModel!!.loadMoreTask != null && !viewModel!!.loadMoreTask!!.isCompleted()) {
                if (viewModel!!.loadMoreCancelSource != null) {
                    viewModel!!.loadMoreCancelSource!!.cancel()
                }
                viewModel!!.loadMoreCancelSource = TaskCancelSource()
            }
            viewModel!!.loadMoreTask = viewModel!!.repository.loadMore().continueWithTask(
                DownloadCallback2(viewModel!!, 29),
                TaskExecutor2.CALLBACK_EXECUTOR,
                viewModel!!.loadMoreCancelSource?.token()
            )
        }
    }

    /**
     * After the last page, the load-more listener is detached, so scrolling no longer loads more;
     * taps still reach this fragment. The footer switches to status 1.
     */
    final override fun onLoadMoreEnd() {
        if (adapter != null) {
            adapter!!.loadMoreListener = null
            adapter!!.footerState.status = 1
            adapter!!.notifyFooterChanged()
        }
    }

    final override fun hasMore(): Boolean {
        return statusView != null && statusView!!.hasMore()
    }

    /**
     * Preloading starts the same request as scrolling to the end.
     */
    final override fun preload() {
        loadMore()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ViewInflater.inflate(inflater, R.layout.a1f, container, false)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.btf)
        loadingStatusView = view.findViewById(R.id.btg)
        recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
        // Reading the lazy value creates the layout manager through ActionRef the first time it is
        // needed.
        recyclerView?.layoutManager = layoutManager.getValue() as RecyclerLayoutManager
        // The adapter is only created while the fragment has a context; otherwise the RecyclerView
        // gets a null adapter.
        if (context != null) {
            adapter = KidsAwemeGridAdapter(pageTag, this, shouldUseGrid)
            adapter!!.headerView = itemView
            if (adapter != null) {
                adapter!!.loadMoreListener = this
                adapter!!.awemeClickListener = this
                adapter!!.itemHelper = GridItemHelper()
            }
        }
        if (statusView != null) {
            val model = KidsAwemeGridViewModel(statusView!!)
            model.awemeList.observe(this, ObserverAdapter(this, 101))
            model.refreshStatus.observe(this, ObserverAdapter(this, 102))
            model.loadMoreStatus.observe(this, ObserverAdapter(this, 103))
            viewModel = model
        }
        recyclerView?.adapter = adapter
        val flingTarget = recyclerView
        if (flingTarget != null) {
            flingTarget.mOnFlingListener = GridFlingListener(flingTarget, this)
        }
        // Runs last so that the adapter and view model observers are in place before any result
        // arrives.
        refreshList()
    }

    val layoutManager = lazy(ActionRef(this, 319))
    final override fun onDestroy() {
        super.onDestroy()
    }

    final override fun onAwemeClick(view: View, aweme: Aweme, action: String) {
        onItemClick(view, aweme)
    }

    /**
     * Removes every aweme whose aid equals the reported one, e.g. [a, b, a] with a reported
     * becomes [b]. A null list is replaced by an empty one, and setValue is called even when
     * nothing matched.
     */
    final override fun onMessage(event: AwemeChangedEvent) {
        super.onMessage(event)
        if (event.type == "kid_report_event") {
            if (viewModel == null) {
                return
            }
            val kidsAwemeReportInfo =
                event.data as KidsReportAwemeInfo
            var value =
                viewModel!!.awemeList.getValue()
            if (value == null) {
                value = ArrayList()
            }
            val itr = value.iterator()
            while (itr.hasNext()) {
                val aweme = itr.next()
                if (aweme.aid.equals(kidsAwemeReportInfo.aid)) {
                    itr.remove()
                }
            }
            viewModel!!.awemeList.setValue(value)
        }
    }
}
