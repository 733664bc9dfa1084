/*
 * A task that connects its GoogleClientImpl under the client's lock, only while resuming is set.
 */
package app.core;

import java.lang.ref.WeakReference;

public final class TimeoutCallback extends Task2 {
    public final WeakReference<GoogleClientImpl> owner;

    public TimeoutCallback(GoogleClientImpl owner) {
        // Held weakly so the task does not keep the client alive; execute does nothing once it is
        // gone.
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public final void execute() {
        GoogleClientImpl owner = (GoogleClientImpl)this.owner.get();
        if (owner != null) {
            owner.lock.lock();

            try {
                if (owner.resuming) {
                    owner.connectDelegate();
                }
            } finally {
                owner.lock.unlock();
            }
        }
    }
}
