/*
 * An abstract fragment that builds a row of tab labels for the record screen and chooses which tab
 * to open on. After the activity is created, it finds the tab views, works out a starting tab name
 * from config and session state, rebuilds the row from tabList, and then subscribes to events that
 * rebuild it again. Subclasses customise this through initTabViews, refreshTab and observeTabs.
 * tabDirty decides whether the next rebuild uses the session's configured video tab or the current
 * record mode.
 */
package com.ss.android.ugc.aweme.creativetool.record.tab

import android.os.Bundle
import android.widget.LinearLayout
import app.layout.AppLog
import app.layout.ComponentSupplier
import app.layout.DependencyFactory
import app.layout.ExperimentUtils
import app.layout.PageType
import app.layout.RecordConfig
import app.layout.ReplayEventHub
import app.layout.TabContainer
import app.layout.TabHost
import app.layout.TabTextView
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment
import com.ss.android.ugc.aweme.creativetool.record.RecordViewModel
import com.tiktok.lite.go.R

abstract class RecordTabFragment(contentLayoutId:Int):CreationFragment(contentLayoutId),
    TabHost {
    lateinit var tabContainer: TabContainer
    lateinit var tabLayout: LinearLayout
    /**
     * Both view models are resolved on first access, and the typed getters cast the result, so a
     * mismatched type fails at that access.
     */
    val recordViewModelLazy :Lazy<*> = lazy(DependencyFactory(this, PageType.Page, 220))
    val tabViewModelLazy:Lazy<*> = lazy(DependencyFactory(this, PageType.Page, 221))
    val recordViewModel: RecordViewModel
        get() = recordViewModelLazy.value as RecordViewModel
    val tabViewModel: RecordTabViewModel
        get() = tabViewModelLazy.value as RecordTabViewModel
    abstract fun getDefaultTabList(): List<Pair<String,String>>
    val tabListLazy: Lazy<*> = lazy(ComponentSupplier(this, 136))
    @Suppress("UNCHECKED_CAST")
    val tabList: List<Pair<String, String>>
        get() = tabListLazy.value as List<Pair<String, String>>
    /**
     * When true, the next replay-driven rebuild uses the configured video tab instead of the
     * current record mode, and the flag is then cleared.
     */
    var tabDirty = false

    /**
     * Final, so subclasses hook in only through the three open methods; initTabViews must run
     * first because refreshTab uses tabLayout and tabContainer.
     */
    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initTabViews()
        // For example, with tabs enabled, no config tab, no restored mode, tabs not hidden, no
        // preset or music segment and tabMode 2 with the experiment off, the result is the
        // session's configured videoTab.
        val videoTabName = when {
            RecordConfig.isTabEnabled() && !recordViewModel.useConfigTab() -> {
                when {
                    recordViewModel.isModeRestored() -> {
                        if (recordViewModel.isPhotoMode()) "photo" else {
                            if (recordViewModel.currentRecordMode() =="video_quick") "video_quick" else recordViewModel.currentRecordMode()
                        }
                    }
                    recordViewModel.shouldHideTabs() -> "video_15"
                    // A preset mode or a chosen music segment keeps whatever mode is already
                    // current.
                    recordViewModel.session.hasPresetMode()
                            || recordViewModel.session.musicParams.musicSegmentInfo != null -> recordViewModel.currentRecordMode()
                    else -> when (RecordConfig.tabMode()) {
                        1 -> "photo"
                        4 -> "photo"
                        2 -> {
                            if(ExperimentUtils.isEnabled()){
                                "video_quick"
                            }else{
                                recordViewModel.session.tabConfig.videoTab
                            }
                        }
                        3 -> "photo"
                        0 -> recordViewModel.session.tabConfig.videoTab
                        else -> recordViewModel.session.tabConfig.videoTab
                    }
                }
            }else -> {
                recordViewModel.session.tabConfig.videoTab
            }
        }
        AppLog.log(TAG, "defaultVideoTab: $videoTabName")
        refreshTab(videoTabName)
        observeTabs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    open fun observeTabs() {
        // Replay events are observed only when tabs are off or tabMode is 2; otherwise this
        // returns without subscribing.
        if (RecordConfig.isTabEnabled() && RecordConfig.tabMode() != 2)return
        // Bound to the view lifecycle, so the observer stops when the view is destroyed.
        ReplayEventHub.EVENT.observe(viewLifecycleOwner) {
            refreshTab(if (tabDirty) recordViewModel.session.tabConfig.videoTab else recordViewModel.currentRecordMode())
            tabDirty = false
        }
    }

    open fun initTabViews() {
        tabContainer = contentView.findViewById(R.id.bid)
        tabLayout = tabContainer.findViewById(R.id.a13)
    }

    open fun refreshTab(videoType: String) {
        // A detached fragment has no context, so nothing is rebuilt.
        val context = context ?: return
        // The row is cleared first so repeated refreshes do not stack duplicate tabs.
        tabLayout.removeAllViews()
        AppLog.log(TAG, "tabList: $tabList, refreshTab: $videoType")
        tabList.forEach { tab ->
            tabLayout.addView(
                TabTextView(context).apply {
                    text = tab.first
                    // The tag holds the tab id, which subclasses match against mode names, while
                    // the text shows the label.
                    tag = tab.second
                }
            )
        }
        // Registers this fragment to receive onIndexChanged calls from the container.
        tabContainer.indexListener = this
    }

    companion object {
        private const val TAG = "RecordTabFragment"
    }
}
