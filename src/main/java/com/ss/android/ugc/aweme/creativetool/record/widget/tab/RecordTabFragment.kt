/*
 * Base class for the record screen's tab bars. onActivityCreated cannot be overridden and fixes
 * the order: it binds the bar views, works out a default tab name from the record view model,
 * rebuilds the tabs for that name, then calls onTabDataReady. Subclasses hook in through
 * initTabViews, refreshTabs and onTabDataReady.
 */
package com.ss.android.ugc.aweme.creativetool.record.widget.tab

import X.FragmentFunction
import X.Logger
import X.ScopeType
import X.TabBarView
import X.TabChangeListener
import X.TabItemView
import X.TabViewModelProducer
import android.os.Bundle
import android.widget.LinearLayout
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment
import com.ss.android.ugc.aweme.creativetool.record.recordlogic.RecordViewModel
import com.tiktok.lite.go.R

/**
 * 拍摄页面Tab Fragment的基类
 */
abstract class RecordTabFragment(layoutId: Int) : CreationFragment(layoutId),
    TabChangeListener {

    /**
     * Both view model getters resolve their page-scoped lazies on first access and cast the
     * result.
     */
    val recordViewModel: RecordViewModel
        get() = recordViewModelLazy.value as RecordViewModel

    val tabViewModel: RecordTabViewModel
        get() = tabViewModelLazy.value as RecordTabViewModel

    abstract fun getTabItems(): List<Pair<String, String>>

    val tabList: List<Pair<String, String>>
        get() = tabListLazy.value as List<Pair<String, String>>

    lateinit var tabBar: TabBarView
    lateinit var tabContainer: LinearLayout

    /**
     * tab data已准备就绪时的回调
     */
    open fun onTabDataReady() {

    }

    /**
     * 初始化Tab Views
     */
    open fun initTabViews() {
        tabBar = contentView.findViewById(R.id.cxt) as TabBarView
        tabContainer = tabBar.findViewById(R.id.b0_) as LinearLayout
    }

    /**
     * 初始化Tabs内容
     */
    open fun refreshTabs(defaultTabName: String) {
        val context = context ?: return
        // Clearing first keeps repeated refreshes from stacking duplicate tabs. Each tab shows the
        // pair's first element and is tagged with its second, the name that is compared against
        // the default tab name.
        tabContainer.removeAllViews()
        Logger.log(TAG, "tabList: $tabList, refreshTab: $defaultTabName")
        tabList.forEach {
            tabContainer.addView(TabItemView(context).apply {
                setText(it.first)
                tag = it.second
            })
        }
        // The listener is attached only after the views are rebuilt, so index callbacks reach this
        // fragment for the new list.
        tabBar.listener = this
    }

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initTabViews()

        // Checked in order: a supported mode uses the configured video tab, a draft restores
        // "photo" or its record mode, and a duet gets "video_15". Otherwise the record mode is
        // kept only when music is present, else "photo". For example, a fresh non-duet session
        // with no music opens on "photo".
        val defaultTabName = if (recordViewModel.isSupportedMode()) {
            recordViewModel.recordContext.config.videoTab
        } else if (recordViewModel.isFromDraft()) {
            if (recordViewModel.isPhotoMode()) {
                "photo"
            } else if (recordViewModel.getRecordMode() == "video_quick") {
                "video_quick"
            } else {
                recordViewModel.getRecordMode()
            }
        } else if (recordViewModel.isDuet()) {
            "video_15"
        } else {
            if (recordViewModel.recordContext.hasMusic() || recordViewModel.recordContext.musicModel.musicSegmentInfo != null) {
                recordViewModel.getRecordMode()
            } else {
                "photo"
            }
        }
        Logger.log(TAG, "defaultVideoTab: $defaultTabName")
        refreshTabs(defaultTabName)
        onTabDataReady()
    }

    val recordViewModelLazy = lazy(TabViewModelProducer(this, ScopeType.Page, 253))
    val tabViewModelLazy = lazy(TabViewModelProducer(this, ScopeType.Page, 254))
    val tabListLazy = lazy(FragmentFunction(this, 277))

    private val TAG = "RecordTabFragment"
}
