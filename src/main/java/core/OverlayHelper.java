/*
 * Read-only queries over a FeedDetailFragment's popup. Each query fetches the current PopupView
 * and reads one flag when it is a RetentionDialogController.
 */
package core;

import app.core.PopupView;
import app.core.RetentionDialogController;

import com.talnenia.musically.go.feed.detail.FeedDetailFragment;

/**
 * The install bar over the detail page (the page's popup): whether it is showing, and whether it is
 * blocked from showing its retry.
 */
public final class OverlayHelper {
    public final FeedDetailFragment fragment;

    public OverlayHelper(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    public boolean isShowing() {
        PopupView popup = fragment.getPopupView();
        // Any other popup type, or null, answers false, since instanceof fails on null.
        return popup instanceof RetentionDialogController && ((RetentionDialogController) popup).dialogShown;
    }

    public boolean isBlocked() {
        PopupView popup = fragment.getPopupView();
        // Reads retryBlocked the same way.
        return popup instanceof RetentionDialogController && ((RetentionDialogController) popup).retryBlocked;
    }
}
