package app.core;

import androidx.lifecycle.LifecycleOwner;

/**
 * Detaches a profile feed presenter from its store when the lifecycle it was attached under ends.
 */
public final class LifecycleDetacher implements LifecycleObserver3 {
    public final FeedPresenter2 presenter;

    public LifecycleDetacher(FeedPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        presenter.detach();
        owner.getLifecycle().removeObserver(this);
    }
}
