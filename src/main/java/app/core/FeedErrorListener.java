/*
 * Turns presenter load-state callbacks into changes to the profile tab's views.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileTabFragment;

/**
 * Follows a profile tab presenter's load state (0 shown, 1 loading, 2 empty, 3 failed), kept as
 * the tab's lastPosition: an empty tab shows the loading state while loading and its "no videos"
 * message once the load ended empty or failed.
 */
public final class FeedErrorListener implements PageStateListener {
    public final OtherProfileTabFragment fragment;

    public FeedErrorListener(OtherProfileTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int state) {
        OtherProfileTabFragment tab = this.fragment;
        // The state is stored before any early return, so the tab always holds the latest one even
        // when nothing is redrawn.
        tab.lastPosition = state;
        // A tab that has items keeps showing them, and state 0 changes nothing: state 3 with an
        // empty list shows the error state, but with 5 items it does nothing.
        if (tab.getView() == null || !tab.feedAdapter.items.isEmpty()) {
            return;
        }
        if (state == 1) {
            tab.showContentOrHide();
        } else if (state == 2 || state == 3) {
            tab.showErrorState();
        }
    }
}
