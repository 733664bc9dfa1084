/*
 * Lifecycle callback that removes one observer item from its registry when the owner reports
 * ON_DESTROY. It ignores every other event, so the item stays registered until destruction.
 */
package app.core;

public final class LifecycleRemover implements LifecycleObserver2 {
    public final LifecycleRegistry registry;
    public final LifecycleObserverItem observer;

    public LifecycleRemover(LifecycleRegistry forRegistry, LifecycleObserverItem target) {
        this.registry = forRegistry;
        this.observer = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, LifecycleEvent event) {
        LifecycleRegistry registry = this.registry;
        LifecycleObserverItem observer = this.observer;
        if (event == LifecycleEvent.ON_DESTROY) {
            registry.removeObserver(observer);
        }
    }
}
