/*
 * Holds the observable tab and page state for the record screen. The selected tab starts at -1, so
 * any real index differs from it, and both page indices start at 0. Several fields are aliases of
 * one ObservableData object. setCurrentTab writes nothing when the index already matches.
 */
package com.ss.android.ugc.aweme.creativetool.record.tab;

import X.BaseViewModel;
import X.ObservableData;
import X.LiveDataUtil;

import java.util.List;

import kotlin.Pair;

public final class RecordTabViewModel extends BaseViewModel {
    public final ObservableData<Integer> currentTabIndex;
    public final ObservableData<Integer> currentTabLive;
    public final ObservableData<List<Pair<String, String>>> tabs;
    public final ObservableData<List<Pair<String, String>>> topTabList;

    public final ObservableData<Integer> pageIndex;
    public final ObservableData<Integer> pageIndexLive;
    public final ObservableData<Integer> currentPageIndex;
    public final ObservableData<Integer> currentPageIndexLive;
    public boolean isSelectable = true;

    public RecordTabViewModel() {
        ObservableData<Integer> tabIndex = new ObservableData<>();
        tabIndex.setValue(-1);
        currentTabIndex = tabIndex;
        // This alias is the same object as currentTabIndex, so reading either field gives the same
        // value.
        currentTabLive = currentTabIndex;
        topTabList = new ObservableData<>();
        ObservableData<Integer> page = new ObservableData<>();
        Integer initialIndex = 0;
        page.setValue(initialIndex);
        pageIndex = page;
        pageIndexLive = pageIndex;
        ObservableData<Integer> currentPage = new ObservableData<>();
        currentPage.setValue(initialIndex);
        currentPageIndex = currentPage;
        tabs = new ObservableData<>();
        currentPageIndexLive = currentPageIndex;
    }

    public final void setCurrentTab(int index) {
        Integer current = (Integer) currentTabLive.getValue();
        // A null current value counts as different, so the first call always writes.
        if (current != null && current.intValue() == index) {
            return;
        }
        LiveDataUtil.setValue(currentTabIndex, index);
    }

    /**
     * The bottom tab fragment passes 0 or 4 here.
     */
    public final void setPageIndex(int visibility) {
        LiveDataUtil.setValue(pageIndex, visibility);
    }
}
