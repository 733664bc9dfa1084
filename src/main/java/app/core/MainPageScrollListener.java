/*
 * Forwards each progress callback's offset and sensitivity to the main page's floating view when
 * one exists, then has the fragment update its visibility either way.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.homepage.MainPageFragment;

public final class MainPageScrollListener implements ProgressListener {
    public final MainPageFragment fragment;

    public MainPageScrollListener(MainPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(float offset, float sensitivity) {
        FloatingView floatingView = this.fragment.floatingView;
        if (floatingView != null) {
            floatingView.setProgress(offset, sensitivity);
        }
        this.fragment.updateVisibility();
    }
}
