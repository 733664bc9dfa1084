/*
 * Turns a received URL into an install request: while the fragment is attached to an activity, the
 * URL becomes the name of a new TaskRetryInfo handed to FullAppModule's install.
 */
package app.core;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.minilite.homepage.MainRootFragment;

public final class LinkOpener implements StringCallback {
    public final MainRootFragment fragment;

    public LinkOpener(MainRootFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String url) {
        FragmentActivity activity = this.fragment.getActivity();
        // getActivity returns null once the fragment is detached, so the result is dropped.
        if (activity == null) {
            return;
        }
        TaskRetryInfo request = new TaskRetryInfo();
        request.name = url;
        FullAppModule.getInstance().install(activity, request);
    }
}
