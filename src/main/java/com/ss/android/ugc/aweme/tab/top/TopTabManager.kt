/*
 * Holds process-wide state for one top tab bar: the active tab view, its lifecycle owner, a switch
 * interceptor, the current tab entries and a badge store keyed by tab key. Badge updates are
 * applied to the matching tab view when one is attached and are always recorded in badgeInfos, so
 * they persist while no view is set. setTabs filters incoming lists against known entries when a
 * flag is on, then rebuilds the view's containers. updateTab, switchTab and the getters do nothing
 * or return null without a view. The nested observer tears things down on destroy, ending in
 * reset.
 */
package com.ss.android.ugc.aweme.tab.top

import X.ArrowDrawable
import X.DpConverter
import X.DpConverter2
import X.LayoutDirectionUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import X.StringPool
import X.TabBadgeHelper
import X.TabBadgeInfo
import X.TabEntry
import X.TabFlags
import X.TabInfo
import X.TabKeys
import X.TabOwnerKey
import X.TabSwitchCallback
import X.TabSwitchInterceptor
import X.TopTabDimens
import X.TopTabItemView
import X.TopTabState
import X.TopTabView
import X.TuxBadgeText

import Y.ViewPostRunnable

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.bytedance.bpea.transmit.hook.HandlerHook
import com.tiktok.lite.go.R

/**
 * As an object, its fields are shared by all callers; reset clears only the view, owner and
 * interceptor, leaving tab lists and badges in place.
 */
object TopTabManager {

    /** 当前激活的 TopTabView 实例 */
    var tabView: TopTabView? = null
    /**
     * Owner whose lifecycle carries the shared observer; reset removes the observer from it before
     * nulling this field.
     */
    var lifecycleOwner: LifecycleOwner? = null
    var switchInterceptor: TabSwitchInterceptor? = null
    /**
     * Last list accepted by setTabs; setTabs' filter also treats its entries as known.
     */
    var tabItems: List<TabEntry>? = null
    var tabCallback: TabSwitchCallback? = null

    /**
     * Read through getLifecycleObserver, which casts the value to the nested observer type.
     */
    val lifecycleObserverLazy: Lazy<Any> = lazy(StringPool.arr(185))

    /** Tab 数据列表 */
    var tabInfos: MutableList<TabInfo> = mutableListOf()

    /** Badge 数据仓库：tabKey -> model */
    var badgeInfos: MutableMap<String, TabBadgeInfo> = mutableMapOf()
    /**
     * Key that the observer's onDestroy removes from TabBadgeHelper.ownerMap.
     */
    val ownerKey = TabOwnerKey()

    /** setTabs 校验时参考的 Tab 列表 */
    var previousTabs: List<TabEntry>

    /**
     * previousTabs starts empty, so with the flag on, setTabs can only accept entries already in
     * tabItems.
     */
    init {
        ArrayList<Any>()
        previousTabs = ArrayList()
    }

    /**
     * Returns the nested LifecycleObserver class, not the androidx interface; the cast throws if
     * the lazy value has any other type.
     */
    fun getLifecycleObserver(): LifecycleObserver {
        return lifecycleObserverLazy.value as LifecycleObserver
    }

    /**
     * Returns a fresh map on each call, holding the selection type and the current wall-clock time
     * in milliseconds.
     */
    fun createSelectParams(selectType: String): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            put("select_type", selectType)
            put("click_time", System.currentTimeMillis())
        }
    }

    /**
     * Touches the view only if the tab under id.tabKey is a TopTabItemView whose info key matches.
     * Type 0 clears, 1 shows a dot and 2 shows a count; any other type only stores the info. The
     * info is saved in badgeInfos in every case, even with no view.
     */
    fun updateBadge(id: TabBadgeInfo) {
        tabView?.also { view ->
            val tab = view.tabs[id.tabKey]
            if (tab is TopTabItemView && TextUtils.equals(tab.info?.key, id.tabKey)) {
                tab.badgeInfo = id
                when (id.type) {
                    0 -> {
                        tab.clearBadge()
                    }

                    1 -> {
                        // The dot view is created once and kept on the tab; later calls only
                        // toggle its visibility.
                        if (tab.dotBadge == null) {
                            val context = tab.context
                            val dot = ImageView(context)
                            val shape = ArrowDrawable().apply {
                                colorAttr = R.attr.eg
                                cornerRadius = DpConverter.dp(4)
                                width = DpConverter2.roundToInt(DpConverter.dp(8))
                                height = DpConverter2.roundToInt(DpConverter.dp(8))
                            }
                            dot.background = shape.build(context)
                            dot.scaleType = ImageView.ScaleType.FIT_CENTER
                            val dotSize = TopTabDimens.dotSize
                            dot.layoutParams = FrameLayout.LayoutParams(dotSize, dotSize).apply {
                                val marginTop = DpConverter2.roundToInt(DpConverter.dp(18))
                                // In RTL the 3dp gap moves to the left margin; marginEnd is then
                                // set to 3dp in both directions.
                                if (LayoutDirectionUtils.isRtl(dot)) {
                                    setMargins(
                                        DpConverter2.roundToInt(DpConverter.dp(3)),
                                        marginTop,
                                        DpConverter2.roundToInt(DpConverter.dp(0)),
                                        0
                                    )
                                } else {
                                    setMargins(0, marginTop, DpConverter2.roundToInt(DpConverter.dp(3)), 0)
                                }
                                gravity = Gravity.TOP or Gravity.END
                                marginEnd = DpConverter2.roundToInt(DpConverter.dp(3))
                            }
                            tab.dotBadge = dot
                            tab.addView(dot)
                        }
                        // Showing the dot hides any text badge, so only one badge shows.
                        tab.dotBadge?.visibility = View.VISIBLE
                        tab.textBadge?.visibility = View.GONE
                    }

                    2 -> {
                        // Like the dot, the text badge is created once and reused.
                        if (tab.textBadge == null) {
                            val context = tab.context
                            val badge = TuxBadgeText(context)
                            val shape = ArrowDrawable().apply {
                                cornerRadius = DpConverter.dp(100)
                                colorAttr = R.attr.eg
                            }
                            badge.background = shape.build(context)
                            badge.gravity = Gravity.CENTER
                            badge.isClickable = false
                            badge.minWidth = DpConverter2.roundToInt(DpConverter.dp(13))
                            badge.minHeight = DpConverter2.roundToInt(DpConverter.dp(13))
                            badge.layoutParams = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                val marginTop = DpConverter2.roundToInt(DpConverter.dp(18))
                                if (LayoutDirectionUtils.isRtl(badge)) {
                                    setMargins(
                                        DpConverter2.roundToInt(DpConverter.dp(3)),
                                        marginTop,
                                        DpConverter2.roundToInt(DpConverter.dp(0)),
                                        0
                                    )
                                } else {
                                    setMargins(0, marginTop, DpConverter2.roundToInt(DpConverter.dp(3)), 0)
                                }
                                gravity = Gravity.TOP or Gravity.END
                                marginEnd = DpConverter2.roundToInt(DpConverter.dp(3))
                            }
                            badge.setTextColorRes(R.attr.mj)
                            badge.setLines(1)
                            badge.setPadding(
                                DpConverter2.roundToInt(DpConverter.dp(4)),
                                0,
                                DpConverter2.roundToInt(DpConverter.dp(4)),
                                0
                            )
                            badge.setTuxFont(92)
                            tab.textBadge = badge
                            tab.addView(badge)
                        }
                        tab.textBadge?.apply {
                            // Visibility and text follow the count: 0 hides the badge and sets 0,
                            // 42 shows 42, and 150 shows 99.
                            visibility = if (id.count > 0) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                            text = if (id.count > 0) {
                                if (id.count > 99) {
                                    "99"
                                } else {
                                    id.count.toString()
                                }
                            } else {
                                "0"
                            }
                            val textViewParams = layoutParams
                            // Without FrameLayout params the margin update is skipped, but the
                            // visibility and text set above still apply.
                            if (textViewParams !is FrameLayout.LayoutParams) return@apply
                            textViewParams.apply {
                                // The top margin drops to 12dp here, replacing the 18dp set at
                                // creation.
                                val marginTop = DpConverter2.roundToInt(DpConverter.dp(12))
                                // Counts above 10 get zero side margins: 11 sits flush to the end,
                                // while 10 keeps the 3dp gap.
                                if (id.count > 10) {
                                    setMargins(
                                        DpConverter2.roundToInt(DpConverter.dp(0)),
                                        marginTop,
                                        DpConverter2.roundToInt(DpConverter.dp(0)),
                                        0
                                    )
                                    marginEnd = 0
                                } else {
                                    if (LayoutDirectionUtils.isRtl(tab)) {
                                        setMargins(
                                            DpConverter2.roundToInt(DpConverter.dp(3)),
                                            marginTop,
                                            DpConverter2.roundToInt(DpConverter.dp(0)),
                                            0
                                        )
                                    } else {
                                        setMargins(0, marginTop, DpConverter2.roundToInt(DpConverter.dp(3)), 0)
                                    }
                                    marginEnd = DpConverter2.roundToInt(DpConverter.dp(3))
                                }
                            }
                        }
                        // The dot is hidden only when the count badge is visible; with a count of
                        // 0, an existing dot keeps its current visibility.
                        if (tab.textBadge?.visibility == View.VISIBLE) {
                            tab.dotBadge?.visibility = View.GONE
                        }
                    }
                }
            }
        }
        badgeInfos[id.tabKey] = id
    }

    /**
     * Swaps the tab view for info.key while keeping its selected state. The saved position is put
     * back under info.key, the same key read above. With no matching tab nothing is replaced, but
     * the view still refreshes and relayouts.
     */
    fun updateTab(info: TabInfo) {
        tabView?.also { view ->
            val key = info.key
            val selectedKey = view.selectedTab?.info?.key
            val isSelected = TextUtils.equals(key, selectedKey)
            val oldTab = view.tabs[key]
            if (oldTab != null) {
                view.tabs.remove(key)
                TopTabView.replaceTab(view, oldTab, info, isSelected)
            }
            val position = view.tabPositions[key]
            if (position != null) {
                view.tabPositions.remove(key)
                view.tabPositions[info.key] = position
            }
            view.refreshTabs()
            view.requestLayout()
        }
    }

    /**
     * Passes the tab's info to TabBadgeHelper.dismiss with false; a tab with no info is ignored.
     */
    fun dismissTab(newTab: TopTabState) {
        newTab.info?.let { info ->
            TabBadgeHelper.dismiss(info, false)
        }
    }

    /**
     * Returns early when there is no view, no tab for the key, or when the target's TabKeys key
     * equals the selected one. The switch goes ahead only if an interceptor exists and returns
     * true. onSwitched is handed to the interceptor and is never called here.
     */
    fun switchTab(tabKey: String, onSwitched: () -> Unit) {
        val targetTab = tabView?.findTab(tabKey) ?: return
        val selected = tabView?.selectedTab
        val previousKey = selected?.let { TabKeys.keyOf(it) }
        if (previousKey == TabKeys.keyOf(targetTab)) {
            return
        }
        if (switchInterceptor?.shouldSwitch(targetTab, selected, null, onSwitched) == true) {
            dismissTab(targetTab)
            tabView?.also { view ->
                val tabView = view.tabs[tabKey] ?: return
                when (tabView) {
                    is TopTabItemView -> {
                        // Selection is checked again against tabKey right before selecting.
                        if (view.selectedTab?.matches(tabKey) == true) return
                        view.selectTab(tabView)
                    }
                }
            }
        }
    }

    fun setTabs(newTabs: List<TabEntry>?) {
        // 开关开启时，只接受已知的 Tab
        if (TabFlags.isEnabled() &&
            newTabs?.all { item ->
                previousTabs.any { prev -> prev.key == item.key && prev.index == item.index } ||
                    tabItems?.any { prev -> prev.key == item.key && prev.index == item.index } == true
            } != true
        ) {
            // With the flag on, a null list is rejected, an empty list passes, and an entry (home,
            // 0) fails if only (home, 1) is known.
            return
        }
        tabItems = newTabs
        tabView?.also { view ->
            if (newTabs != null) {
                // Counts type-1 entries not yet pinned. For example, 2 such entries with no pinned
                // tabs give extraWidth = 2×40dp + 8dp, and the 8dp is dropped once pinned tabs
                // exist. hasOverflow is only ever set true here.
                val pinnedCount = newTabs.count { it.type == 1 && !view.pinnedTabs.containsKey(it.key) }
                if (pinnedCount > 0) {
                    view.hasOverflow = true
                    view.extraWidth = DpConverter2.roundToInt(DpConverter.dp(40)) * pinnedCount +
                        DpConverter2.roundToInt(DpConverter.dp(if (view.pinnedTabs.isEmpty()) 8 else 0))
                }
            }
            // Old views are cleared before bindTabs so they are not kept alongside the new ones.
            view.leftContainer?.removeAllViews()
            view.rightContainer?.removeAllViews()
            view.tabViews.clear()
            view.bindTabs(newTabs)
            view.requestLayout()
            // The runnable is posted to the view's queue, so it runs after this call returns.
            HandlerHook.viewPost(view, ViewPostRunnable(view, 203))
        }
    }

    /**
     * Disabled tabs are shown at half alpha.
     */
    fun setTabsEnabled(enabled: Boolean) {
        tabView?.also { view ->
            view.alpha = if (enabled) 1.0f else 0.5f
            view.isEnabled = enabled
        }
    }

    fun getCurrentTabView(): TopTabItemView? {
        return tabView?.selectedTab
    }

    /**
     * Returns false when there is no view or no selected tab.
     */
    fun isTabSelected(tabType: String): Boolean {
        return getCurrentTabView()?.matches(tabType) ?: false
    }

    fun getTab(tabKey: String): TopTabState? {
        return tabView?.findTab(tabKey)
    }

    fun reset() {
        // This builds the lazy observer if it has not been built yet; it runs before
        // lifecycleOwner is nulled, so removal can still reach the owner.
        lifecycleOwner?.lifecycle?.removeObserver(getLifecycleObserver())
        tabView = null
        lifecycleOwner = null
        switchInterceptor = null
    }

    /**
     * Unlike updateBadge, this clears the view's badge without checking the info key, and it
     * always drops the stored badge.
     */
    fun clearBadge(tabKey: String) {
        tabView?.also { view ->
            val view2 = view.tabs[tabKey]
            if (view2 is TopTabItemView) {
                view2.clearBadge()
            }
        }
        badgeInfos.remove(tabKey)
    }

    /**
     * Only onDestroy does any work: it unregisters this observer, clears TabBadgeHelper's pending
     * state, then clears the manager.
     */
    class LifecycleObserver : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
        }

        override fun onStart(owner: LifecycleOwner) {
        }

        override fun onResume(owner: LifecycleOwner) {
        }

        override fun onPause(owner: LifecycleOwner) {
        }

        override fun onStop(owner: LifecycleOwner) {
        }

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            // A pending tab is dismissed when there is no current item or the current item is
            // active. An inactive current item leaves it undismissed, but pendingTab is still
            // nulled below.
            TabBadgeHelper.pendingTab?.let {
                if (TabBadgeHelper.currentItem != null) {
                    TabBadgeHelper.currentItem?.let { item ->
                        if (item.isActive) {
                            TabBadgeHelper.dismissPending(it)
                        }
                    }
                } else {
                    TabBadgeHelper.dismissPending(it)
                }
            }
            TabBadgeHelper.pendingTab = null
            TabBadgeHelper.ownerMap.remove(TopTabManager.ownerKey)
            // tabCallback is cleared here and not in reset, so only this path drops it.
            TopTabManager.tabCallback = null
            TopTabManager.reset()
        }
    }
}
