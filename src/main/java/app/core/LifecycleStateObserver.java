/*
 * Keeps an observer item in a registry only between the lifecycle event that reaches a target
 * state and the event that leaves it. The up event adds the item and runs the registry's
 * invalidate action. The matching down event from LifecycleEventMapper removes the item and
 * invalidates again. ON_DESTROY removes the item through removeObserver and runs no invalidate
 * action here.
 */
package app.core;

public final class LifecycleStateObserver implements LifecycleObserver2 {
    public final LifecycleRegistry registry;
    public final LifecycleState targetState;
    public final LifecycleObserverItem observer;

    public LifecycleStateObserver(LifecycleRegistry forRegistry, LifecycleState onState,
            LifecycleObserverItem toObserve) {
        this.registry = forRegistry;
        this.targetState = onState;
        this.observer = toObserve;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, LifecycleEvent event) {
        LifecycleRegistry registry = this.registry;
        LifecycleState state = this.targetState;
        LifecycleObserverItem observer = this.observer;
        // event that moves the owner up into the target state
        LifecycleEvent upEvent;
        switch (state) {
            case CREATED:
                upEvent = LifecycleEvent.ON_CREATE;
                break;
            case STARTED:
                upEvent = LifecycleEvent.ON_START;
                break;
            case RESUMED:
                upEvent = LifecycleEvent.ON_RESUME;
                break;
            // For any target state other than the three listed, upEvent stays null, so no event
            // ever adds the item.
            default:
                upEvent = null;
                break;
        }
        if (event == upEvent) {
            registry.observers.add(observer);
            registry.invalidateAction.run();
        } else {
            if (event == LifecycleEvent.ON_DESTROY) {
                registry.removeObserver(observer);
                return;
            }
            if (event == LifecycleEventMapper.downFrom(state)) {
                registry.observers.remove(observer);
                registry.invalidateAction.run();
                return;
            }
        }
    }
}
