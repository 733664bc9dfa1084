/*
 * Click handler that forwards every tap to the fragment it was built with, asking that fragment's
 * popup view to show; the tapped view itself is ignored.
 */
package core;

import android.view.View;

import com.talnenia.musically.go.feed.detail.FeedDetailFragment;

/**
 * The detail page's floating install-progress view: a tap shows the install bar (the page's popup).
 */
public final class ZoomClickListener implements View.OnClickListener {
    public final FeedDetailFragment fragment;

    public ZoomClickListener(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The popup view is fetched from the fragment on each tap rather than stored.
        fragment.getPopupView().showPopup();
    }
}
