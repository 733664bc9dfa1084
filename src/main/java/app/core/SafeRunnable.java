/*
 * Runs the delegate and logs a trace tagged "Executor" on any Exception; Errors still propagate.
 */
package app.core;

public final class SafeRunnable implements Runnable {

    public final Runnable delegate;

    public SafeRunnable(Runnable delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        try {
            delegate.run();
        } catch (Exception e) {
            TraceTagLogger.logTrace("Executor");
        }
    }
}
