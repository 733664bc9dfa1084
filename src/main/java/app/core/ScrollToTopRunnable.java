/*
 * Runnable that scrolls the fragment's tabs layout back to (0, 0), skipping it when the layout is
 * absent.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileFragment;

public final class ScrollToTopRunnable implements Runnable {
    public final OtherProfileFragment fragment;

    public ScrollToTopRunnable(OtherProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ScrollableTabsLayout tabsLayout = fragment.tabsLayout;
        if (tabsLayout != null) {
            tabsLayout.scrollTo(0, 0);
        }
    }
}
