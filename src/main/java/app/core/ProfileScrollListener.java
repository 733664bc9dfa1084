/*
 * Forwards each progress update's offset and sensitivity to the other-profile fragment's floating
 * view when present, then always asks the fragment to update its header visibility.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileFragment;

public final class ProfileScrollListener implements ProgressListener {
    public final OtherProfileFragment fragment;

    public ProfileScrollListener(OtherProfileFragment otherProfileFragment) {
        this.fragment = otherProfileFragment;
    }

    @Override
    public void onProgress(float offset, float sensitivity) {
        FloatingView floatingView = this.fragment.floatingView;
        if (floatingView != null) {
            floatingView.setProgress(offset, sensitivity);
        }
        this.fragment.updateHeaderVisibility();
    }
}
