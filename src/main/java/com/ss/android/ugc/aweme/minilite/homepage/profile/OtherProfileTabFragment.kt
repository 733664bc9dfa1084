/*
 * Shows one tab of another user's profile as a three-column grid, backed by a
 * ProfileFeedPresenter: the posts tab when the "tab" argument is 0, otherwise the likes tab. When
 * the parent fragment is a ChatHost, it supplies the feed key, the user id used in messages and a
 * ready flag; while that flag is true, the grid is hidden and the showPrivateAccountState message
 * replaces loading. A user arrives through updateTabUser or is restored in onViewCreated from
 * saved state. getOrCreateFeed builds or reuses the presenter, whose listeners call back into this
 * fragment. hasLoadedData stops a second first-page refresh, and onDestroyView detaches the
 * presenter.
 */
package com.ss.android.ugc.aweme.minilite.homepage.profile

import app.core.ChatHost
import app.core.FeedAdapter
import app.core.ProfileTabFeedListener
import app.core.FeedEmptyListener
import app.core.FeedErrorListener
import app.core.ProfileFeedPresenter
import app.core.LoadMoreScrollListener
import app.core.OtherProfileLoadMoreRunnable
import app.core.OtherProfileTabCallback
import app.core.RequestContext
import app.core.ProfileGridSmoothScroller
import app.core.RetryStateView
import app.core.TabClickListener
import core.TabSpanSizeLookup
import app.core.UserId

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.bpea.transmit.hook.HandlerHook
import com.ss.android.minilite.ugc.base.foundation.fragment.BaseFragment
import com.tiktok.lite.go.R

import handler.AsyncTraceHandler

class OtherProfileTabFragment : BaseFragment() {
    /**
     * Presenter for the current tabKey; it is replaced when the key changes and cleared by
     * resetForTabUser and onDestroyView.
     */
    @JvmField var feedLoader: ProfileFeedPresenter? = null
    /**
     * Key that feedLoader was built with; null makes getOrCreateFeed build a new presenter.
     */
    var tabKey: String? = null
    /**
     * Set once a first refresh is requested or the ready state is shown, so updateTabUser and
     * onViewCreated don't refresh again; only resetForTabUser or state restoration sets it back to
     * false.
     */
    @JvmField var hasLoadedData = false
    @JvmField var loadingPage: Int? = null
    @JvmField var pageIndex = -1
    @JvmField var lastLoadedPage = -1

    @JvmField var retryCount = 0

    /**
     * User whose content this tab shows; it is saved in onSaveInstanceState and restored in
     * onViewCreated only while still null.
     */
    @JvmField var tabUser: UserId? = null


    val handler = AsyncTraceHandler(Looper.getMainLooper())

    /**
     * The adapter is a fragment field and outlives onDestroyView, so clear and setItems are what
     * remove stale items between users.
     */
    @JvmField val feedAdapter = FeedAdapter(OtherProfileTabCallback(this))

    /**
     * onDestroyView removes any pending post of this runnable from the RecyclerView before
     * dropping the view.
     */
    @JvmField val loadMoreRunnable = OtherProfileLoadMoreRunnable(this)

    @JvmField var recyclerView: RecyclerView? = null
    @JvmField var lastPosition = -1


    @JvmField var statusView: RetryStateView? = null

    /**
     * Puts the tab into a loading look: it empties and hides the grid and shows only the progress
     * bar of statusView.
     */
    fun showContentOrHide() {
        feedAdapter.clear()
        recyclerView?.visibility = View.GONE
        statusView?.let { rsv ->
            rsv.visibility = View.VISIBLE
            // 显示加载中的状态
            rsv.progressBar.visibility = View.VISIBLE
            rsv.titleView.visibility = View.GONE
            rsv.descriptionView.visibility = View.GONE
            rsv.retryButton.visibility = View.GONE
        }
    }

    /**
     * False when there is no parent or the parent isn't a ChatHost, so loading goes ahead in that
     * case.
     */
    fun isParentReady(): Boolean {
        val parent = parentFragment
        return parent is ChatHost && parent.isReady()
    }

    fun getOrCreateFeed(userId: String): ProfileFeedPresenter? {
        val parent = parentFragment
        if (parent !is ChatHost) {
            return null
        }

        // 计算 feedKey
        val targetKey = parent.resolveText(userId, isPostsTab())
        val existing = feedLoader
        if (existing != null) {
            if (targetKey == tabKey) {
                existing.attach(viewLifecycleOwner)
                return existing
            }
            // A different key means the old presenter belongs to another user or tab, so it is
            // detached before being replaced.
            existing.detach()
        }

        tabKey = targetKey
        val feed = ProfileFeedPresenter(
            contextHolder,
            targetKey,
            if (isPostsTab()) RequestContext.POSTS else RequestContext.LIKES
        )
        feedLoader = feed
        // Each listener is given this fragment, which is how presenter events reach this tab.
        feed.feedListeners.add(ProfileTabFeedListener(this))
        feed.loadingListeners.add(FeedErrorListener(this))
        feed.errorListeners.add(FeedEmptyListener(this))
        feed.attach(viewLifecycleOwner)
        return feed
    }

    val scrollListener = LoadMoreScrollListener(this)

    // 判断当前是否为第一个 Tab（帖子）
    fun isPostsTab(): Boolean {
        // Missing arguments or a missing "tab" entry both give 0, which counts as the posts tab.
        val tabIndex = arguments?.getInt("tab", 0) ?: 0
        return tabIndex == 0
    }

    /**
     * A new user resets all state first; with no view yet it stops there, and onViewCreated
     * finishes the load. Example: a call with user A and seed 1, on a created view with a
     * non-ready parent, builds A's presenter and refreshes once with seed 1; a repeat call with A
     * finds hasLoadedData true and does nothing.
     */
    fun updateTabUser(userId: UserId, seed: Int) {
        if (tabUser != userId) {
            resetForTabUser(userId)
        } else {
            tabUser = userId
        }
        if (view == null) return

        if (isParentReady()) {
            hasLoadedData = true
            showPrivateAccountState()
            return
        }


        // Returns quietly when the parent isn't a ChatHost; a null user id becomes empty text for
        // the key.
        val feed = getOrCreateFeed(userId.userId.orEmpty()) ?: return
        // Refreshes only if nothing was requested yet and the store is empty, so a reused
        // presenter that holds items isn't reloaded.
        if (!hasLoadedData && feed.store.items.isEmpty()) {
            hasLoadedData = true
            feed.refresh(seed, userId.userId, userId.secUserId)
        }
    }

    /**
     * Drops everything tied to the previous user: paging counters, presenter, key and adapter
     * items. It also scrolls the grid back to position 0 so the next user's list starts at the
     * top.
     */
    fun resetForTabUser(userId: UserId) {
        tabUser = userId
        hasLoadedData = false
        loadingPage = 0
        lastLoadedPage = -1
        retryCount = 0

        feedLoader?.detach()
        feedLoader = null
        tabKey = null
        feedAdapter.clear()
        feedAdapter.setItems(0, emptyList())
        recyclerView?.let {
            (it.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(0, 0)
        }

        // Without a view, only fields are reset; onViewCreated sets the visible state later.
        if (view != null) {
            if (isParentReady()) {
                hasLoadedData = true
                showPrivateAccountState()
            } else {
                showContentOrHide()
            }
        }
    }

    /**
     * 展示 error 状态
     */
    fun showErrorState() {
        // The grid is emptied and hidden first; with no statusView, nothing more is shown.
        feedAdapter.clear()
        recyclerView?.visibility = View.GONE
        statusView ?: return

        val parent = parentFragment as? ChatHost
        // Empty text when the parent isn't a ChatHost or has no id; it fills the formatted
        // descriptions below.
        val userId = parent?.getUserId().orEmpty()
        if (isPostsTab()) {
            // posts Tab
            statusView?.showMessage(
                R.string.h_9,
                context?.getString(R.string.irp, userId),
                true, false
            )
        } else {
            // likes Tab
            if (parent?.isLoggedIn() == true) {
                // Logged-in users get the same title as the posts tab but no description.
                statusView?.showMessage(R.string.h_9, null, false, false)
            } else {
                statusView?.showMessage(
                    R.string.irs,
                    context?.getString(R.string.irr, userId),
                    true, false
                )
            }
        }
    }

    /**
     * 展示私密账号状态
     */
    fun showPrivateAccountState() {
        // Unlike the loading and error states, this doesn't clear the adapter.
        recyclerView?.visibility = View.GONE
        statusView?.showMessage(
            R.string.jdb,
            context?.getString(R.string.irf),
            true,
            false
        )
    }

    /**
     * 平滑滑动到指定位置
     */
    fun smoothScrollToPosition(position: Int) {
        recyclerView?.apply {
            val manager = layoutManager
            // Only a GridLayoutManager is handled; with another manager or no view, the call does
            // nothing.
            if (manager is GridLayoutManager) {

                val scroller: RecyclerView.SmoothScroller = ProfileGridSmoothScroller(context)
                scroller.targetPosition = position
                manager.startSmoothScroll(scroller)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return LayoutInflater.from(context).inflate(
            R.layout.aex, container, false
        )
    }

    override fun onDestroyView() {
        // The pending load-more post and the scroll listener are removed first, so neither runs
        // against a destroyed view.
        recyclerView?.let { HandlerHook.viewRemoveCallbacks(it, loadMoreRunnable) }
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = null
        statusView = null

        // Detaching ties the presenter's life to this view; the next onViewCreated builds a new
        // one.
        feedLoader?.detach()
        feedLoader = null
        tabKey = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved when no user is set, so onViewCreated then has nothing to restore.
        tabUser?.let { userId ->
            outState.putString("state_tab_user_id", userId.userId)
            outState.putString("state_tab_sec_user_id", userId.secUserId)
            outState.putString("state_tab_unique_id", userId.uniqueId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (tabUser == null && savedInstanceState != null) {
            val savedUserId = savedInstanceState.getString("state_tab_user_id")

            val savedSecUserId = savedInstanceState.getString("state_tab_sec_user_id")

            val savedUniqueId = savedInstanceState.getString("state_tab_unique_id")

            // Restores only if an id or a sec id exists; a unique id alone isn't enough.
            if (!savedUserId.isNullOrEmpty() || !savedSecUserId.isNullOrEmpty()) {

                tabUser = UserId(savedUserId, savedSecUserId, savedUniqueId)
                hasLoadedData = false
            }
        }

        // 设置 GridLayoutManager 及其 SpanSizeLookup
        val gridLayoutManager =
            GridLayoutManager(view.context, 3).apply { spanSizeLookup = TabSpanSizeLookup(this@OtherProfileTabFragment) }

        recyclerView = view.findViewById<RecyclerView>(R.id.dmx)?.apply {
            layoutManager = gridLayoutManager
            adapter = feedAdapter
            setHasFixedSize(true)
            // No item animator, so replaced items appear without change animations.
            itemAnimator = null
            addOnScrollListener(scrollListener)
        }
        statusView = view.findViewById(R.id.dnx)
        statusView?.let {
            it.setOnRetryClickListener(TabClickListener(this))
        }

        // A ready parent hides content and skips loading entirely; no presenter is created.
        if (isParentReady()) {

            hasLoadedData = true
            showPrivateAccountState()
            return
        }


        val userId = tabUser?.userId
        if (!userId.isNullOrEmpty()) {
            getOrCreateFeed(userId)
        }
        // Already true when updateTabUser or an earlier view requested data, so a recreated view
        // for a loaded user skips the loading state.
        if (hasLoadedData.not()) {
            // 在请求数据之前先展示 加载中的状态，兼顾第一次进页面和切换 user id 展示 加载中
            showContentOrHide()
        }
        val feed = feedLoader
        // The first page is requested only with a user id, a presenter and an empty store.
        if (!userId.isNullOrEmpty() && !hasLoadedData && feed != null && feed.store.items.isEmpty()) {
            hasLoadedData = true
            feed.refresh(1, userId, tabUser?.secUserId)
        }
    }
}
