package app.core;

public final class LifecycleCleaner implements LifecycleCallbacks {

    @Override
    public final void onCreate(LifecycleHost owner) {
    }

    /**
     * The observer removes itself first, so it runs at most once per owner registration.
     * AnimationState is reset after that.
     */
    @Override
    public final void onDestroy(LifecycleHost owner) {
        owner.getLifecycle().removeObserver(this);
        AnimationState.reset();
    }

    @Override
    public final void onPause(LifecycleHost owner) {
    }

    @Override
    public final void onResume(LifecycleHost owner) {
    }

    @Override
    public final void onStart(LifecycleHost owner) {
    }

    @Override
    public final void onStop(LifecycleHost owner) {
    }
}
