/*
 * Groups one lifecycle with the observers added under a registry key so that unregister can detach
 * them together.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class LifecycleRegistration {
    public final Lifecycle lifecycle;
    public final List<LifecycleObserver2> observers;

    public LifecycleRegistration(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        this.observers = new ArrayList<>();
    }
}
