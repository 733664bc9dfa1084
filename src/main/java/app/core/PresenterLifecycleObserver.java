/*
 * Ties a ProfileFeedPresenter to a lifecycle owner: on destroy it detaches the presenter and
 * unregisters itself, and every other lifecycle callback has an empty body.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

public final class PresenterLifecycleObserver implements LifecycleObserver3 {
    public final ProfileFeedPresenter presenter;

    public PresenterLifecycleObserver(ProfileFeedPresenter pb) {
        super();
        this.presenter = pb;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        this.presenter.detach();
        // Unregistering after detach means the owner sends this observer no further events.
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }
}
