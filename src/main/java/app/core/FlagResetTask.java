/*
 * Clears the pending flag of a PushLifecycleCallbacks when run. If the flag is already false, it
 * does nothing.
 */
package app.core;

public final class FlagResetTask implements Runnable {
    public final PushLifecycleCallbacks target;

    public FlagResetTask(PushLifecycleCallbacks holder) {
        this.target = holder;
    }

    @Override
    public final void run() {
        PushLifecycleCallbacks t = this.target;
        if (t.pending) {
            t.pending = false;
            t.getClass();
        }
    }
}
