/*
 * Deferred action holding a detail fragment; running it shows that fragment's popup view with the
 * "install_failure" parameters.
 */
package app.core;

import com.talnenia.musically.go.feed.detail.FeedDetailFragment;

public final class DetailInstallFailureReporter implements Runnable {
    public final FeedDetailFragment fragment;

    public DetailInstallFailureReporter(FeedDetailFragment feedDetailFragment) {
        this.fragment = feedDetailFragment;
    }

    @Override
    public final void run() {
        // Reports "install_failure" with an empty message to the fragment's player.
        this.fragment.getPopupView().showWithParams("install_failure", "", false, false, true);
    }
}
