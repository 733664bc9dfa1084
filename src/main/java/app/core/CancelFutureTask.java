/*
 * Task that cancels a future without interrupting a running computation, and executes the stored
 * action only when cancel returns true, so a future that had already finished or been cancelled
 * never triggers it.
 */
package app.core;

import java.util.concurrent.Future;

public final class CancelFutureTask extends Task {
    public final Action action;
    public final Future future;

    public CancelFutureTask(Future future, ActionImpl actionImpl) {
        this.future = future;
        this.action = actionImpl;
    }

    @Override // app.core.Task
    public final void run() {
        if (this.future.cancel(false)) {
            ((ActionImpl) this.action).execute();
        }
    }
}
