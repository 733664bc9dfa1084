/*
 * A LiveData observer bound to one FeedDetailFragment. It switches on each DownloadEvent's state
 * and updates the fragment's canShow flag, its visibility and its zoom level from it.
 */
package core;

import androidx.lifecycle.Observer;

import app.core.DownloadEvent;

import com.talnenia.musically.go.feed.detail.FeedDetailFragment;

/**
 * The detail page's observer on the full app's download events (FullAppModule.dfInstaller()): a
 * started download lets the floating view show, downloaded bytes become its progress.
 */
public final class NetworkListener implements Observer<DownloadEvent> {
    public final FeedDetailFragment fragment;

    public NetworkListener(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(DownloadEvent event) {
        if (event == null || event.state == null) {
            return;
        }
        switch (event.state) {
            case ON_START:
                fragment.canShow = true;
                fragment.updateVisibility();
                break;
            case ON_DOWNLOADING:
                // canShow is set here without calling updateVisibility, so a progress event alone
                // only changes the level.
                fragment.canShow = true;
                // The check on total avoids dividing by zero; 25 bytes out of 200 give 12.5 of
                // 100.
                if (event.total > 0L) {
                    fragment.setZoomLevel(event.downloaded * 100.0f / event.total, 100.0f);
                }
                break;
            // Every other state only refreshes the visibility.
            default:
                fragment.updateVisibility();
                break;
        }
    }
}
