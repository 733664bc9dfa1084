/*
 * Continuation that ignores the task result, calls AbSyncNotifier.notifySync and passes null on to
 * the next task.
 */
package app.core;

import bolts.Continuation;
import bolts.Task;

public final class NullResultHandler implements Continuation {

    @Override
    public final Object then(Task result) {
        AbSyncNotifier.notifySync();
        return null;
    }
}
