/*
 * Holds toolbar state for observers: each StateLiveData field is written here and exposed through
 * a LiveData view of the same object. Clicks and tab selections share one 500 ms throttle through
 * lastEmitTime, while mode, visibility and badge updates go through unthrottled.
 */
package com.ss.android.ugc.aweme.creativetool.common.toolbar;

import X.BaseViewModel;
import shared.StateLiveData;

import androidx.lifecycle.LiveData;

import kotlin.Pair;

public final class ToolbarVM extends BaseViewModel {
    /**
     * Shared by onItemClick and trySelectTab, so a click at 1000 ms blocks a tab selection at 1300
     * ms. A selection at 1500 ms is accepted, because 500 is not below 500.
     */
    public long lastEmitTime;
    public final StateLiveData<Pair<Integer, Boolean>> modeMutable = new StateLiveData();
    public final LiveData<Pair<Integer, Boolean>> mode = this.modeMutable;
    public final StateLiveData<Integer> badgeMutable = new StateLiveData();
    public final LiveData<Integer> badge = this.badgeMutable;
    public final StateLiveData<Integer> visibilityMutable = new StateLiveData();
    public final LiveData<Integer> visibility = this.visibilityMutable;
    public final StateLiveData<Integer> toolbarClickMutable = new StateLiveData();
    public final LiveData<Integer> toolbarClick = this.toolbarClickMutable;
    public final StateLiveData<Integer> tabSelectMutable = new StateLiveData();
    public final LiveData<Integer> tabSelect = this.tabSelectMutable;
    public final StateLiveData<Integer> secondaryMutable = new StateLiveData();
    public final LiveData<Integer> secondary = this.secondaryMutable;

    public final void onItemClick(int item) {
        // Ignore calls within 500 ms of the last accepted one
        if (System.currentTimeMillis() - lastEmitTime < 500) {
            return;
        }
        lastEmitTime = System.currentTimeMillis();
        toolbarClickMutable.LB(Integer.valueOf(item));
    }

    /**
     * Returns false when throttled, so the caller can tell the tab change was dropped; nothing is
     * emitted in that case.
     */
    public final boolean trySelectTab(int tab, boolean alsoSecondary) {
        if (System.currentTimeMillis() - lastEmitTime < 500) {
            return false;
        }
        lastEmitTime = System.currentTimeMillis();
        tabSelectMutable.LB(Integer.valueOf(tab));
        // secondaryMutable is set only when alsoSecondary is true, and always after tabSelectMutable.
        if (alsoSecondary) {
            secondaryMutable.LB(Integer.valueOf(tab));
        }
        return true;
    }

    /**
     * Mode and flag travel as one Pair, so observers always see them together.
     */
    public final void setMode(int mode, boolean z) {
        modeMutable.LB(new Pair(Integer.valueOf(mode), Boolean.valueOf(z)));
    }

    public final void setVisibility(int visibility) {
        visibilityMutable.LB(Integer.valueOf(visibility));
    }

    public final void setBadge(int badge) {
        badgeMutable.LB(Integer.valueOf(badge));
    }
}
