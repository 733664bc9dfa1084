/*
 * Runnable that refreshes the profile fragment's feed when run, but only while the fragment is
 * still added and still has a view, so a run that comes after the view is gone does nothing.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileTabFragment;

public final class FragmentRefreshTask implements Runnable {
    public final OtherProfileTabFragment profileFragment;

    @Override // java.lang.Runnable
    public final void run() {
        if (this.profileFragment.isAdded() && this.profileFragment.mView != null) {
            this.profileFragment.feedController.refreshFeed();
        }
    }

    public FragmentRefreshTask(OtherProfileTabFragment otherProfileTabFragment) {
        this.profileFragment = otherProfileTabFragment;
    }
}
