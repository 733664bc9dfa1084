/*
 * A top-row variant of the record tab fragment that turns tab selection into record-mode switches.
 * Its tab list comes from a provider when tabs are enabled, and from a fixed supplied list
 * otherwise. Refresh, select and scroll events from the tab view model, and the saved mode, all
 * lead to refreshTab or to selectTab on the container. refreshTab centres the tab that matches the
 * mode and may select it. Selecting a tab calls onIndexChanged, which ignores changes less than
 * 100 ms apart, switches the record mode and may report the switch.
 */
package com.ss.android.ugc.aweme.creativetool.record.tab.top

import android.graphics.Color
import android.view.View
import app.layout.AppLog
import app.layout.ComponentSupplier
import app.layout.ExperimentUtils
import app.layout.RecordConfig
import app.layout.RecordModeReporter
import app.layout.TopTabProvider
import com.bytedance.bpea.transmit.hook.HandlerHook
import com.ss.android.ugc.aweme.creativetool.record.RecordViewModel
import com.ss.android.ugc.aweme.creativetool.record.tab.RecordTabFragment
import com.tiktok.lite.go.R

class RecordTopTabFragment : RecordTabFragment(R.layout.mh) {

    /**
     * Consulted only when the tab feature is enabled.
     */
    val topTabProviderLazy: Lazy<Any?> = lazy(ComponentSupplier(this, 139))
    private val topTabProvider: TopTabProvider
        get() = topTabProviderLazy.value as TopTabProvider
    override fun getDefaultTabList(): List<Pair<String,String>> {
        return if (RecordConfig.isTabEnabled()) {
            topTabProvider.loadTabs()
        } else {
            topTabList
        }
    }

    val topTabListLazy: Lazy<Any?> = lazy(ComponentSupplier(this, 138))
    @Suppress("UNCHECKED_CAST")
    private val topTabList: List<Pair<String, String>>
        get() = topTabListLazy.value as List<Pair<String, String>>

    /**
     * Holds the time of the last accepted index change and is used to ignore changes that follow
     * within 100 ms.
     */
    var lastSwitchTime: Long = 0L

    override fun observeTabs() {
        super.observeTabs()
        // Unlike the replay observer in the base class, these observers are bound to the fragment
        // rather than its view lifecycle.
        tabViewModel.refreshTabEvent.observe(this) {
            val videoTab = recordViewModel.session.tabConfig.videoTab
            // In tabMode 3 a refresh goes ahead only when the configured tab is photo, video_15 or
            // camera.
            if (RecordConfig.tabMode() == 3) {
                if (videoTab != "photo" && videoTab != "video_15" && videoTab != "camera") {
                    return@observe
                }
            }
            refreshTab(if (tabDirty) videoTab else recordViewModel.currentRecordMode())
            tabDirty = false
        }
        tabViewModel.selectTabEvent.observe(this) {
            // The container is shown before selecting so that the selection is visible.
            if (!tabContainer.isShown) {
                tabContainer.visibility = View.VISIBLE
            }
            tabContainer.selectTab(it, false)
        }
        tabViewModel.scrollTabEvent.observe(this) {
            // The selection is posted to the child view so it happens after the row has been laid
            // out.
            HandlerHook.viewPost(tabLayout.getChildAt(it)) {
                tabContainer.selectTab(it, true)
            }
        }
        recordViewModel.savedModeData().observe(this) { mode ->
            if (!mode.isNullOrEmpty()) {
                refreshTab(mode)
            }
        }
    }

    lateinit var indicatorView: View

    override fun initTabViews() {
        super.initTabViews()
        indicatorView = tabContainer.findViewById(R.id.bi_)

        // INVISIBLE, unlike GONE, keeps the space these views take in the layout.
        if (!recordViewModel.shouldHideTabs()) {
            indicatorView.visibility = View.VISIBLE
            tabContainer.visibility = View.VISIBLE
        } else {
            indicatorView.visibility = View.INVISIBLE
            tabContainer.visibility = View.INVISIBLE
        }
    }

    override fun refreshTab(videoType: String) {
        super.refreshTab(videoType)
        // -1 is the ARGB integer for opaque white.
        tabContainer.setTabColors(-1, Color.BLACK)
        // Tabs are matched by id (second), not by label.
        var index = tabList.indexOfFirst { videoType == it.second }
        // For example, "video_60" missing from the list with top tabs on falls back to the first
        // tab, while an empty name stays at -1.
        if (index < 0 && RecordConfig.isTopTabEnabled() && videoType.isNotEmpty()) {
            index = 0
        }
        if (index >= 0) {
            val childAt = tabLayout.getChildAt(index)
            // centre the selected tab once it has been laid out
            HandlerHook.viewPost(childAt) {
                // For example, with child left 300, child width 100 and container width 400, this
                // scrolls to 150, so the child's centre lands at 200, the middle of the container.
                tabContainer.scrollTo(childAt.left - (tabContainer.width - childAt.width) / 2, 0)
            }
        }
        // Selection happens when no mode was restored, or when the restored mode is not photo and
        // switching is neither blocked nor hidden.
        if (!recordViewModel.isModeRestored() || (!recordViewModel.isPhotoMode() && !recordViewModel.isTabSwitchBlocked() && !recordViewModel.shouldHideTabs())) {
            if (ExperimentUtils.isEnabled() || RecordConfig.tabMode() == 3 || RecordConfig.isTopTabEnabled()) {
                tabContainer.visibility = View.VISIBLE
                // A tab that is not found selects the last tab.
                tabContainer.selectTab(if (index < 0) tabList.size - 1 else index, true)
            }
        }
    }

    override fun onIndexChanged(previousIndex: Int, currentIndex: Int) {
        // lastSwitchTime is set before the checks below, so even a call that is then rejected
        // starts a new 100 ms window.
        if (System.currentTimeMillis() - lastSwitchTime < 100) return
        lastSwitchTime = System.currentTimeMillis()
        if (activity == null) return
        // With no children there is nothing to select or centre.
        if (tabLayout.childCount == 0) return
        tabViewModel.setCurrentTab(currentIndex)
        val childAt = tabLayout.getChildAt(currentIndex)
        // centre the selected tab once it has been laid out
        HandlerHook.viewPost(childAt) {
            tabContainer.scrollTo(childAt.left - (tabContainer.width - childAt.width) / 2, 0)
        }
        // getOrNull gives null for indices outside tabList, for example -1.
        val previousTabName = tabList.getOrNull(previousIndex)?.second
        val currentTabName = tabList.getOrNull(currentIndex)?.second
        // With top tabs on, the mode is the tab id if it is non-empty, else the saved mode, else
        // video_15; with top tabs off, it is the tab id or video_15.
        val recordMode = if (RecordConfig.isTopTabEnabled()){
            if (!currentTabName.isNullOrEmpty()) {
                currentTabName
            } else if (RecordViewModel.hasSavedMode(recordViewModel)) {
                (recordViewModel.savedModeData().currentValue() as String?) ?: "video_15"
            } else {
                "video_15"
            }
        }else{
            currentTabName ?:"video_15"
        }
        AppLog.log(TAG, "onIndexChanged, previousIndex: $previousIndex, currentIndex: $currentIndex, preTabName:$previousTabName, targetTabName:$currentTabName, recordMode: $recordMode")
        recordViewModel.switchRecordMode(recordMode, tabViewModel.isSelectable)
        if (RecordConfig.tabMode() == 3) {
            // For example, moving from a tab in topTabList to one that is not in it reports the
            // switch, while moving between two tabs in topTabList does not.
            val oldOne = topTabList.find { it.second == previousTabName }
            val newOne = topTabList.find { it.second == currentTabName }
            // report only when moving into or out of the top tab list
            if ((newOne != null) != (oldOne != null)) {
                RecordModeReporter.report(recordMode, recordViewModel.session )
            }
        } else if(RecordConfig.isTopTabEnabled()){
            RecordModeReporter.report(recordMode, recordViewModel.session)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "RecordTopTabFragment"
    }
}
