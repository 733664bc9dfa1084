/*
 * Ties a profile fragment's lifecycle to cleanup: only destruction does work, detaching the
 * fragment's scroll listener from its page analytics session, while every other callback is left
 * empty.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileFragment;

public final class ProfileLifecycleObserver implements LifecycleObserver3 {
    public final OtherProfileFragment fragment;

    public ProfileLifecycleObserver(OtherProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        AnalyticsSession session = fragment.getPageService();
        // The session may be absent, leaving nothing to detach.
        if (session != null) {
            session.removeListener(fragment.scrollListener);
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }
}
