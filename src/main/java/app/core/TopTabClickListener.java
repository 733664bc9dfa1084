/*
 * Handles a tab click by consulting the bar's optional listener first, then updating the
 * visibility of the old and new tabs, recording the new selection on the bar and running the
 * action.
 */
package app.core;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * A top tab's click: the bar's listener may refuse the selection; otherwise the tab becomes the
 * selected one and the (throttled) select action runs.
 */
public final class TopTabClickListener implements View.OnClickListener {
    public final TabIndicatorView tab;
    public final TabBarLayout tabBar;
    public final Function0<?> action;

    public TopTabClickListener(TabIndicatorView tab, TabBarLayout tabBar, Function0<?> action) {
        this.tab = tab;
        this.tabBar = tabBar;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Read before any change, so the listener is given the tab that was selected when the
        // click came.
        TabIndicatorView previous = tabBar.selectedTab;
        TabSelectionListener listener = tabBar.tabClickListener;
        if (listener != null && !listener.shouldSelectTab(tab, previous)) {
            return;
        }
        // Clicking the tab that is already selected skips hiding it, then shows it again and runs
        // the action again.
        if (previous != null && previous != tab) {
            previous.onVisibilityChanged(false);
        }
        tab.onVisibilityChanged(true);
        tabBar.selectedTab = tab;
        action.invoke();
    }
}
