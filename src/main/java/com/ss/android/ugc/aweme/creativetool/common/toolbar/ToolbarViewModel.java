/*
 * Page-level toolbar state shared as event streams: tab, tool, show state, sub and secondary
 * indexes. selectTab and selectTool share one click timestamp, so a tap on either is dropped if it
 * comes within 500 ms of an accepted tap on either.
 */
package com.ss.android.ugc.aweme.creativetool.common.toolbar;

import X.BaseViewModel;
import shared.EventLiveData;

import kotlin.Pair;

public final class ToolbarViewModel extends BaseViewModel {

    /**
     * Wall-clock time of the last accepted click, in milliseconds. It starts at 0, so the first
     * click always passes.
     */
    public long lastClickTime;

    public final EventLiveData<Integer> tabIndex = new EventLiveData<>();
    public final EventLiveData tabIndexAlias = tabIndex;
    public final EventLiveData<Integer> toolIndex = new EventLiveData<>();
    public final EventLiveData toolIndexAlias = toolIndex;
    public final EventLiveData<Pair<Integer, Boolean>> showState = new EventLiveData<>();
    public final EventLiveData showStateAlias = showState;

    public final EventLiveData<Integer> subIndex = new EventLiveData<>();
    public final EventLiveData subIndexAlias = subIndex;
    public final EventLiveData<Integer> secondaryIndex = new EventLiveData<>();
    public final EventLiveData secondaryIndexAlias = secondaryIndex;

    public final EventLiveData<Integer> lastIndex = new EventLiveData<>();
    public final EventLiveData lastIndexAlias = lastIndex;
    public final EventLiveData<Pair<Integer, Integer>> rangeState;

    public ToolbarViewModel() {
        new EventLiveData<>();
        rangeState = new EventLiveData<>();
    }

    // Clicks within 500 ms of the previous one are ignored.
    public final boolean selectTab(int index, boolean syncSecondaryTab) {
        if (System.currentTimeMillis() - lastClickTime < 500L) {
            return false;
        }
        // Only accepted clicks move the timestamp. For example, with taps at 1000 ms and 1300 ms,
        // the second tap returns false and fires nothing, and a third tap at 1600 ms is accepted.
        lastClickTime = System.currentTimeMillis();
        tabIndex.fireEvent(index);
        // When syncSecondaryTab is true, the same index is also fired on secondaryIndex, whose
        // alias AbstractToolbarFragment observes.
        if (syncSecondaryTab) {
            secondaryIndex.fireEvent(index);
        }
        return true;
    }

    public final void selectTool(int index) {
        if (System.currentTimeMillis() - lastClickTime < 500L) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        toolIndex.fireEvent(index);
    }

    public final void postShowState(int index, boolean toShow) {
        showState.fireEvent(new Pair<Integer, Boolean>(index, toShow));
    }
}
