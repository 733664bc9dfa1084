/*
 * When run, shows the in-app push over the activity's decor view, with the fragment's "enter_from"
 * mob data and a track action for that activity.
 */
package app.core;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talnenia.musically.go.feed.detail.FeedDetailRootFragment;

/**
 * Posted when the full app is installed while the detail root shows (onRelease): as the home root
 * does, the install-ready in-app push is shown over the page, while it is resumed and focused.
 */
public final class ReleaseRunnable implements Runnable {
    public final FeedDetailRootFragment fragment;

    public ReleaseRunnable(FeedDetailRootFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FragmentActivity activity = fragment.getActivity();
        // These checks happen when the task runs, not when it was posted, because the page may
        // have finished, paused or lost focus in between. If any check fails, the push is dropped
        // and not retried.
        if (activity == null || activity.isFinishing() || !fragment.isResumed() || !activity.hasWindowFocus()) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        InAppPushUxServiceProvider.getService().show(activity, decor, false, false,
                fragment.contextHolder.getMobData("enter_from"), new InAppPushTrackAction(activity));
    }
}
