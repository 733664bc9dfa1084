/*
 * Top tab bar of the record screen. It builds on the base tab flow: it hides the bar and divider
 * for duets, colours the bar, highlights and selects the default tab, and turns index changes into
 * record-mode changes. onTabDataReady, run by the base class after refreshTabs, subscribes this
 * fragment to the tab view model's streams and to the record mode stream. onIndexChanged updates
 * the tab selection, sets the record mode, and routes through TabRouter when the switch crosses a
 * labelled tab boundary.
 */
package com.ss.android.ugc.aweme.creativetool.record.widget.tab.top

import X.FragmentFunction
import X.ListUtils2
import X.Logger
import X.ObservableBase
import X.TabProvider
import X.TabRouter
import Y.IndexedPairRunnable
import Y.ObserverAdapter
import android.graphics.Color
import android.view.View
import com.bytedance.bpea.transmit.hook.HandlerHook
import com.ss.android.ugc.aweme.creativetool.record.widget.tab.RecordTabFragment
import com.tiktok.lite.go.R

class RecordTopTabFragment : RecordTabFragment(R.layout.yr) {

    val tabProviderLazy = lazy(FragmentFunction(this, 280))

    /**
     * The tab pairs come from the tab provider lazy, which is resolved on the first call.
     */
    override fun getTabItems(): List<Pair<String, String>> {
        return (tabProviderLazy.value as TabProvider).getTabs()
    }

    lateinit var divider: View

    override fun onTabDataReady() {
        tabViewModel.tabVisibleSource.observe(this, ObserverAdapter(this, 89))
        tabViewModel.refreshTabSource.observe(this, ObserverAdapter(this, 90))
        tabViewModel.selectIndexSource.observe(this, ObserverAdapter(this, 91))
        (recordViewModel.recordModeSourceLazy.value as ObservableBase).observe(this, ObserverAdapter(this, 92))
    }

    override fun initTabViews() {
        super.initTabViews()
        divider = tabBar.findViewById(R.id.cxp)
        // For duets the bar and divider stay laid out but are invisible, so they keep their space.
        if (!recordViewModel.isDuet()) {
            divider.visibility = View.VISIBLE
            tabBar.visibility = View.VISIBLE
        } else {
            divider.visibility = View.INVISIBLE
            tabBar.visibility = View.INVISIBLE
        }
    }

    override fun refreshTabs(defaultTabName: String) {
        super.refreshTabs(defaultTabName)

        tabBar.setColors(Color.WHITE, Color.BLACK)

        // Matches on each pair's second element, the tab name, and gives -1 when no pair matches.
        val currentIndex = tabList.indexOfFirst {
            it.second == defaultTabName
        }
        if (currentIndex >= 0) {
            val childAt = tabContainer.getChildAt(currentIndex)
            HandlerHook.viewPost(childAt, IndexedPairRunnable(childAt, this, 93))
        }
        // Because && binds tighter than ||, the bar is shown and selected whenever the session is
        // not from a draft. A draft gets this only when it is none of photo, quick-or-photo and
        // duet.
        if (!recordViewModel.isFromDraft() || !recordViewModel.isPhotoMode() && !recordViewModel.isQuickOrPhotoMode() && !recordViewModel.isDuet()) {
            tabBar.visibility = View.VISIBLE
            // With no match the last tab is chosen: for three tabs, that is index 2.
            tabBar.select(if (currentIndex < 0) tabList.size - 1 else currentIndex, true)
        }
    }

    var lastSwitchTime: Long = 0L
    override fun onIndexChanged(preIndex: Int, newIndex: Int) {
        // Ignore index changes that arrive within 100 ms of the previous one
        if (System.currentTimeMillis() - lastSwitchTime < 100L) {
            return
        }
        // The time is stored before the activity check, so even a call that returns there starts a
        // new 100 ms window.
        lastSwitchTime = System.currentTimeMillis()
        if (activity == null || tabContainer.childCount == 0) {
            return
        }
        tabViewModel.selectTab(newIndex)
        val childAt = tabContainer.getChildAt(newIndex)
        HandlerHook.viewPost(childAt, IndexedPairRunnable(childAt, this, 93))

        val prePair = ListUtils2.getOrNull(preIndex, tabList) as Pair<String, String>?
        val preTabName = prePair?.second
        val targetPair = ListUtils2.getOrNull(newIndex, tabList) as Pair<String, String>?
        val targetTabName = targetPair?.second
        // A null pair for the new index makes the mode fall back to "video_15".
        val recordMode = targetTabName ?: "video_15"

        Logger.log(
            "RecordTopTabFragment",
            "onIndexChanged, previousIndex: $preIndex, currentIndex: $newIndex, preTabName:$preTabName, targetTabName:$targetTabName, recordMode: $recordMode"
        )
        recordViewModel.setRecordMode(recordMode, tabViewModel.isTabVisible)

        // Route only when switching between a labelled and an unlabelled tab
        val tabLabels = tabLabelsLazy.value as List<Pair<String, String>>
        // For example, moving from one labelled tab to another, or between two unlabelled ones,
        // changes the record mode but does not route.
        if (tabLabels.find { preTabName == it.second } != null) {
            if (tabLabels.find { targetTabName == it.second } == null) {
                TabRouter.route(recordViewModel.recordContext, recordMode)
            }
        } else if (tabLabels.find { targetTabName == it.second } != null) {
            TabRouter.route(recordViewModel.recordContext, recordMode)
        }
    }

    val tabLabelsLazy = lazy(FragmentFunction(this, 279))
}
