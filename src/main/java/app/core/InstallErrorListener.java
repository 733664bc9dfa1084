/*
 * A StringCallback that turns the name it receives into a fresh install request for the full app
 * module, sent from the fragment's current activity.
 */
package app.core;

import androidx.fragment.app.FragmentActivity;

import com.talnenia.musically.go.feed.detail.FeedDetailFragment;

/**
 * The detail page's install bar retry (IndexedDeferredAction body 2, as the home root's LinkOpener): the
 * install is asked for again under the given name, while the page has an activity.
 */
public final class InstallErrorListener implements StringCallback {
    public final FeedDetailFragment fragment;

    public InstallErrorListener(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String name) {
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment has no activity, and the install call takes one, so in that case the
        // result is dropped.
        if (activity == null) {
            return;
        }
        // Only name is set here; every other field of the request keeps the value its constructor
        // gives it.
        TaskRetryInfo request = new TaskRetryInfo();
        request.name = name;
        FullAppModule.getInstance().install(activity, request);
    }
}
