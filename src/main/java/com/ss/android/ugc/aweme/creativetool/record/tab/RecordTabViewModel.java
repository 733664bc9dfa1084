package com.ss.android.ugc.aweme.creativetool.record.tab;

import app.layout.BaseViewModel;
import app.layout.FilterLiveData;
import app.layout.LiveDataUtils;

import java.util.List;

import kotlin.Pair;

public final class RecordTabViewModel extends BaseViewModel {
    public final FilterLiveData<Integer> currentTabIndex;
    public final FilterLiveData<Integer> currentTabLive;
    public final FilterLiveData<List<Pair<String, String>>> tabs;
    public final FilterLiveData<List<Pair<String, String>>> topTabList;

    public final FilterLiveData<Integer> pageIndex;
    public final FilterLiveData<Integer> pageIndexLive;
    public final FilterLiveData<Integer> currentPageIndex;
    public final FilterLiveData<Integer> currentPageIndexLive;
    public boolean isSelectable = true;

    /**
     * The tab index starts at -1, so the first setCurrentTab with any index from 0 up is
     * published. Both page indexes start at 0. Each Live field is the same object as its source.
     */
    public RecordTabViewModel() {
        FilterLiveData<Integer> tabIndex = new FilterLiveData<>();
        tabIndex.setValue(-1);
        currentTabIndex = tabIndex;
        currentTabLive = currentTabIndex;
        topTabList = new FilterLiveData<>();
        FilterLiveData<Integer> page = new FilterLiveData<>();
        Integer initialIndex = 0;
        page.setValue(initialIndex);
        pageIndex = page;
        pageIndexLive = pageIndex;
        FilterLiveData<Integer> currentPage = new FilterLiveData<>();
        currentPage.setValue(initialIndex);
        currentPageIndex = currentPage;
        tabs = new FilterLiveData<>();
        currentPageIndexLive = currentPageIndex;
    }

    /**
     * Re-selecting the current index does nothing, so observers are not notified twice. A null
     * current value always updates.
     */
    public final void setCurrentTab(int index) {
        Integer current = (Integer) currentTabLive.getValue();
        if (current != null && current.intValue() == index) {
            return;
        }
        LiveDataUtils.update(currentTabIndex, index);
    }

    /**
     * The argument is stored as the page index as it stands. The bottom tab passes 0 or 4 here.
     */
    public final void setPageIndex(int visibility) {
        LiveDataUtils.update(pageIndex, visibility);
    }
}
