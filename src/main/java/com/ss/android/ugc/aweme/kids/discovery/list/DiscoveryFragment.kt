/*
 * Shows a refreshable vertical list of categories from DiscoverViewModel, and swaps it for a
 * status view when the model reports an empty state or the enable gate is off. onCreate subscribes
 * four handlers to the model's categories, refreshing, errors and emptyState streams.
 * onViewCreated builds the adapter and refresh listener, then calls loadData, whose refresh asks
 * the model for a new list that comes back through those handlers. The three views are looked up
 * lazily from mView, and isLoaded records that a refresh has finished.
 */
package com.ss.android.ugc.aweme.kids.discovery.list

import X.AbEnableGate
import X.AwemeChangedEvent
import X.CategoryAdapter
import X.CategoryListView
import X.CategoryViewBinder
import X.DensityUtil
import X.ItemList
import X.LoadMoreListener
import X.SpaceDecoration
import X.StatusHelper
import X.StatusModel
import X.StatusView
import X.SwipeRefreshView
import X.ThemeAttrResolver
import X.ToastBuilder
import X.ViewInflater
import X.ViewModelLookup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.ss.android.ugc.aweme.base.BaseFragment
import com.ss.android.ugc.aweme.kids.discovery.model.Category
import com.tiktok.lite.go.R

class DiscoveryFragment : BaseFragment() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel : DiscoverViewModel

    /**
     * Each view getter caches the first non-null findViewById result. While mView is null it
     * returns null and tries again on the next read. onDestroyView clears the cache, so a new view
     * is looked up afresh.
     */
    var recyclerView : CategoryListView? = null
        get() {
            if (field == null) {
                field = mView?.findViewById(R.id.bvv)
            }
            return field
        }

    var statusView : StatusView? = null
        get() {
            if (field == null) {
                field = mView?.findViewById(R.id.cvf)
            }
            return field
        }

    var swipeRefreshLayout: SwipeRefreshView? = null
        get() {
            if (field == null) {
                field = mView?.findViewById(R.id.as0)
            }
            return field
        }
    /**
     * Becomes true the first time refreshing reports false. Nothing here resets it, so later
     * loadData calls skip showing the status view.
     */
    var isLoaded: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelLookup.of(this, null).get(DiscoverViewModel::class.java)
        // The !! in each observer throws if a stream emits null.
        viewModel.categories.observe(this, Observer { this.categories(it!!) })
        viewModel.refreshing.observe(this, Observer { this.refreshing(it!!) })
        viewModel.errors.observe(this, Observer { this.errors(it!!) })
        viewModel.emptyState.observe(this, Observer { this.emptyState(it!!) })
    }

    private fun categories(items: List<Category>) {
        if (recyclerView == null) return

        val adapter = recyclerView!!.adapter as CategoryAdapter
        // The second flag is true unless viewModel.cursor is -1 at the moment the list arrives.
        adapter.swapData(ItemList(items, viewModel.cursor != -1))
    }

    private fun emptyState(isEmpty: Boolean) {
        // When empty, hide the list and its refresh layout and show a status whose action reruns
        // loadData; the else branch does the reverse.
        if (isEmpty) {
            recyclerView!!.setVisibility(View.GONE)
            swipeRefreshLayout!!.setVisibility(View.GONE)

            val status = StatusModel()
            StatusHelper.bind(status) { loadData() }
            statusView!!.setStatus(status)
            statusView!!.setVisibility(View.VISIBLE)
        } else {
            recyclerView!!.setVisibility(View.VISIBLE)
            swipeRefreshLayout!!.setVisibility(View.VISIBLE)
            statusView!!.setVisibility(View.GONE)
        }
    }

    private fun refreshing(value: Boolean) {
        swipeRefreshLayout!!.setRefreshing(value)
        if (!value) {
            isLoaded = true
        }
    }

    private fun errors(e: Throwable) {
        // Model errors only mark a load-more error on the adapter, and are dropped while there is
        // no view.
        loadMoreDataFailure(e)
    }

    override fun onMessage(e: AwemeChangedEvent) {
        super.onMessage(e)
        if (e.type == "kid_report_event") {
            val model = viewModel
            // a report event must carry its payload
            e.payload!!
            // drop the categories that are reported now
            val list = ArrayList<Category>()
            // Null categories count as empty. Assigning the filtered copy sends it back through
            // categories() to the adapter; for example, three items with one reported leave two.
            list.addAll((model.categories.value ?: emptyList()).filter { !model.isReported(it) })
            model.categories.value = list
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ViewInflater.inflate(inflater, R.layout.a1l, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView!!.layoutManager = LinearLayoutManager(view.context, 1, false)
        val items = ItemList()
        val adapter = CategoryAdapter(items)
        adapter.itemBinder = CategoryViewBinder(adapter)
        adapter.footerListener = LoadMoreListener(this)
        recyclerView!!.adapter = adapter

        // The spacing decoration is added only when the theme attribute resolves. It shares the
        // adapter's ItemList instance and uses 16dp for both spacings.
        val bg = ThemeAttrResolver.resolve(requireActivity(), R.attr.gr)
        bg?.let {
            recyclerView!!.addItemDecoration(SpaceDecoration(bg,
                items,
                DensityUtil.dpToPx(context, 16f).toInt(),
                DensityUtil.dpToPx(context, 16f).toInt()
            ))
        }
        swipeRefreshLayout!!.setOnRefreshListener {
            refresh()
        }

        loadData()

        // Returning true consumes every touch on the status view, so touches never reach the views
        // beneath it.
        statusView!!.setOnTouchListener { _, _ -> true }
    }

    fun loadData() {
        // A gate that throws counts as disabled.
        val isEnabled = try {
            AbEnableGate.isEnabled()
        } catch (e: Exception) {
            false
        }
        when {
            isEnabled -> {
                // Before the first completed load, the status view is reset and shown during the
                // refresh. After that, a plain refresh keeps the list in view.
                if (isLoaded) {
                    refresh()
                } else {
                    statusView!!.reset()
                    statusView!!.setVisibility(View.VISIBLE)
                    refresh()
                }
            }
            else -> {
                // When disabled, show a toast and stop the spinner. Only before any completed
                // load, also offer a retry status that calls loadData again.
                val toast = ToastBuilder(this)
                toast.setText(R.string.d59)
                toast.show()
                swipeRefreshLayout!!.setRefreshing(false)
                if (!isLoaded) {
                    val status = StatusModel()
                    StatusHelper.bind(status) { loadData() }
                    statusView!!.setStatus(status)
                    statusView!!.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.recyclerView = null
        this.statusView = null
        this.swipeRefreshLayout = null
    }

    private fun loadMoreDataFailure(e: Throwable) {
        recyclerView?.let {
            val adapter = it.adapter as CategoryAdapter
            adapter.showLoadMoreError()
        }
    }

    private fun refresh() {
        viewModel.refreshList()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
