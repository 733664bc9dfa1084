/*
 * Wraps the removal in a Runnable so it can run later; it reads the owner from the observer
 * itself, so the observer is all it needs.
 */
package X;

import com.bytedance.applog.params.lifecycle.LifecycleValueObserver;

/**
 * Takes a LifecycleValueObserver off the lifecycle of the owner it watches.
 */
public final class RemoveObserverTask implements Runnable {
    public final LifecycleValueObserver observer;

    public RemoveObserverTask(LifecycleValueObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        observer.owner.getLifecycle().removeObserver(observer);
    }
}
