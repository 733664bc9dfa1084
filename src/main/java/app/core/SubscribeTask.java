/*
 * Carries a subscribe call to the main looper. When run there, EventBus.subscribe passes its
 * thread check and registers the subscriber directly.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

public final class SubscribeTask implements Runnable {
    public final LifecycleOwner lifecycleOwner;
    public final Subscriber subscriber;

    @Override
    public final void run() {
        EventBus.subscribe(this.lifecycleOwner, this.subscriber);
    }

    public SubscribeTask(LifecycleOwner lifecycleOwner, Subscriber subscriber) {
        this.lifecycleOwner = lifecycleOwner;
        this.subscriber = subscriber;
    }
}
