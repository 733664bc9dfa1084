/*
 * Stores the recording tab bar's state as observable values: selected tab, current page, page
 * offset, tab titles and a reset event. The selected tab starts at -1, so no tab counts as
 * selected at first. The page index and offset start at 0, while the titles and reset event start
 * empty. Each alias field refers to the same `LiveValue` as its source.
 */
package com.ss.android.ugc.aweme.creativetool.record.widget.tab;

import X.BaseViewModel;
import X.LiveDataUtil;
import X.LiveValue;

import java.util.List;

import kotlin.Pair;

public final class RecordTabViewModel extends BaseViewModel {
    public boolean isTabVisible = true;
    public final LiveValue<Integer> selectedTabIndex;
    public final LiveValue selectedTabIndexAlias;
    public final LiveValue tabResetEvent;
    public final LiveValue<Integer> currentPageIndex;
    public final LiveValue currentPageIndexAlias;
    public final LiveValue<Integer> pageOffset;
    public final LiveValue<List<Pair<String, String>>> tabTitles;
    public final LiveValue pageOffsetAlias;

    public RecordTabViewModel() {
        LiveValue<Integer> selectedIndexData = new LiveValue<>();
        selectedIndexData.setValue(-1);
        this.selectedTabIndex = selectedIndexData;
        this.selectedTabIndexAlias = this.selectedTabIndex;
        this.tabResetEvent = new LiveValue<>();
        LiveValue<Integer> pageIndexData = new LiveValue<>();
        Integer zero = 0;
        pageIndexData.setValue(zero);
        this.currentPageIndex = pageIndexData;
        this.currentPageIndexAlias = this.currentPageIndex;
        LiveValue<Integer> pageOffsetData = new LiveValue<>();
        pageOffsetData.setValue(zero);
        this.pageOffset = pageOffsetData;
        this.tabTitles = new LiveValue<>();
        this.pageOffsetAlias = this.pageOffset;
    }

    /**
     * Returns early when the index equals the current selection, so re-selecting the same tab
     * sends no update. If no value is stored, the null check lets the new index through.
     */
    public final void selectTab(int tabIndex) {
        Integer currentIndex = (Integer) this.selectedTabIndexAlias.getValue();
        if (currentIndex != null && currentIndex.intValue() == tabIndex) {
            return;
        }
        LiveDataUtil.setValue(this.selectedTabIndex, Integer.valueOf(tabIndex));
    }

    /**
     * Unlike `selectTab`, the page index is set every time, even when it is unchanged.
     */
    public final void setPageIndex(int pageIndex) {
        LiveDataUtil.setValue(this.currentPageIndex, Integer.valueOf(pageIndex));
    }
}
