/*
 * A lifecycle observer tied to a main page fragment that ignores every event except destroy. On
 * destroy it removes the fragment's pageShowListener from the fragment's home ability, so the
 * listener does not stay registered after the page is gone. If the home ability is null, nothing
 * is removed.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

import com.ss.android.ugc.aweme.minilite.homepage.MainPageFragment;

public final class MainPageLifecycleObserver implements LifecycleObserver3 {
    public final MainPageFragment fragment;

    public MainPageLifecycleObserver(MainPageFragment mainPageFragment) {
        this.fragment = mainPageFragment;
    }

    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onPause(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        AnalyticsSession homeAbility = this.fragment.getHomeAbility();
        if (homeAbility != null) {
            homeAbility.removeListener(this.fragment.pageShowListener);
        }
    }
}
