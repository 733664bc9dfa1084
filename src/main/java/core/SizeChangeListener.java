/*
 * A progress listener bound to one FeedDetailFragment that scales each fraction into the
 * fragment's zoom level.
 */
package core;

import app.core.FractionProgressListener;

import com.talnenia.musically.go.feed.detail.FeedDetailFragment;

/**
 * The detail page's listener on the progress hub (ProgressManager): the hub's fraction (0..1) is
 * the download part of the install, shown as up to 90 of 100 (as InstallProgressTracker's
 * TaskObserver shows it).
 */
public final class SizeChangeListener implements FractionProgressListener {
    public final FeedDetailFragment fragment;

    public SizeChangeListener(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(float fraction) {
        // A fraction of 0.5 gives 45 of 100 and 1 gives 90; values outside 0..1 pass through
        // unclamped.
        fragment.setZoomLevel(fraction * 90.0f, 100.0f);
    }
}
