/*
 * Wraps each submitted task in a SafeRunnable before handing it to the delegate executor.
 */
package app.core;

import java.util.concurrent.Executor;

public final class SafeExecutor implements Executor {

    public final Executor delegate;

    public SafeExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void execute(Runnable command) {
        delegate.execute(new SafeRunnable(command));
    }
}
