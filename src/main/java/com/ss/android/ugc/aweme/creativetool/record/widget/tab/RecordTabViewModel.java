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
        LiveValue<Integer> liveData = new LiveValue<>();
        // Starting at -1 means no tab is selected yet, so the first selectTab(0) is still posted
        // and not treated as a repeat.
        liveData.setValue(-1);
        this.selectedTabIndex = liveData;
        this.selectedTabIndexAlias = this.selectedTabIndex;
        this.tabResetEvent = new LiveValue<>();
        LiveValue<Integer> liveData1 = new LiveValue<>();
        // Page index and page offset both start at 0.
        Integer valueOf = 0;
        liveData1.setValue(valueOf);
        this.currentPageIndex = liveData1;
        this.currentPageIndexAlias = this.currentPageIndex;
        LiveValue<Integer> liveData2 = new LiveValue<>();
        liveData2.setValue(valueOf);
        this.pageOffset = liveData2;
        this.tabTitles = new LiveValue<>();
        this.pageOffsetAlias = this.pageOffset;
    }

    /**
     * Selecting the tab that is already current posts nothing.
     */
    public final void selectTab(int i) {
        Integer num = (Integer) this.selectedTabIndexAlias.getValue();
        if (num != null && num.intValue() == i) {
            return;
        }
        LiveDataUtil.setValue(this.selectedTabIndex, Integer.valueOf(i));
    }

    public final void setPageIndex(int i) {
        // Unlike selectTab, this posts every time, even when the index has not changed.
        LiveDataUtil.setValue(this.currentPageIndex, Integer.valueOf(i));
    }
}
