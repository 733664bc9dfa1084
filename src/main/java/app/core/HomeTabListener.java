/*
 * Reacts to top-tab visibility on the main page. Showing the FORYOU tab switches the fragment's
 * AppSession to display mode 4. Hiding any other tab records an install start with an entry source
 * and refreshes the fragment's visibility.
 */
package app.core;

import android.text.TextUtils;

import com.ss.android.minilite.ugc.base.foundation.fragment.BaseFragment;
import com.ss.android.ugc.aweme.minilite.homepage.MainPageFragment;

public final class HomeTabListener implements ViewStateCallback {
   public final MainPageFragment fragment;

    public HomeTabListener(MainPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow(TabIndicatorView tabIndicatorView) {
        String tabId;
        TopTabConfig tab = tabIndicatorView.overlay;
        if (tab != null) {
            tabId = tab.tabId;
        } else {
            tabId = null;
        }
        // TextUtils.equals accepts null, so a tab without an overlay never matches here.
        if (TextUtils.equals("FORYOU", tabId)) {
            AppSession appSession = (AppSession) BaseFragment.findAbility(fragment, AppSession.class);
            if (appSession != null) {
                appSession.setDisplayMode(4);
            }
        }
    }

    @Override
    public final void onHide(TabIndicatorView tabIndicatorView) {
        String tabId;
        TopTabConfig tab = tabIndicatorView.overlay;
        if (tab != null) {
            tabId = tab.tabId;
        } else {
            tabId = null;
        }
        // A tab with no overlay has a null id and takes this branch; its enterFrom becomes
        // click_top_tab, while a FOLLOWING tab gives following.
        if (!TextUtils.equals("FORYOU", tabId)) {
            String enterFrom;
            TopTabConfig currentTab = tabIndicatorView.overlay;
            if (currentTab != null) {
                tabId = currentTab.tabId;
            } else {
                tabId = null;
            }
            if (TextUtils.equals("FOLLOWING", tabId)) {
                enterFrom = "following";
            } else {
                enterFrom = "click_top_tab";
            }
            // When the fragment has no home ability the install start is skipped, but
            // updateVisibility still runs.
            AnalyticsSession analytics = fragment.getHomeAbility();
            if(analytics != null) {
                analytics.startInstall(enterFrom, true);
            }
            fragment.updateVisibility();
        }
    }
}
