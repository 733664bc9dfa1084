/*
 * A Runnable bound to one BaseFragment that passes a visible hint of true to
 * dispatchUserVisibleHint while the page is still eligible.
 */
package core;

import com.ss.android.minilite.ugc.base.foundation.fragment.BaseFragment;

/**
 * Posted from BaseFragment.onResume: a resumed page that is not hidden and has the user-visible
 * hint is shown.
 */
public final class ShowPageRunnable implements Runnable {
    public final BaseFragment fragment;

    public ShowPageRunnable(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Both checks happen when the runnable runs rather than when it is posted, so a page
        // hidden in between is skipped.
        if (!fragment.isHidden() && fragment.getUserVisibleHint()) {
            fragment.dispatchUserVisibleHint(true);
        }
    }
}
