/*
 * On dismiss, notifies the feed detail fragment's zoom listeners, but only when the fragment's
 * canShow flag is set at that moment.
 */
package app.core;

import com.talnenia.musically.go.feed.detail.FeedDetailFragment;

public final class FeedDetailDismissListener implements DismissListener {

    public final FeedDetailFragment fragment;

    public FeedDetailDismissListener(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {

        boolean canShow = fragment.canShow;

        if (canShow) {
            fragment.notifyZoomListeners();
        }

    }
}
