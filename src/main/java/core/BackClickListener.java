/*
 * A click listener bound to one FeedDetailFragment that forwards the click to the hosting
 * activity's onBackPressed.
 */
package core;

import android.app.Activity;
import android.view.View;

import com.talnenia.musically.go.feed.detail.FeedDetailFragment;

/**
 * The detail page's back arrow: goes back as the system back key does.
 */
public final class BackClickListener implements View.OnClickListener {
    public final FeedDetailFragment fragment;

    public BackClickListener(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Activity activity = fragment.getActivity();
        // getActivity is null once the fragment is detached, and the click is then ignored.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
