/*
 * Task that sets the shared atomic flag to true when run; nothing here ever clears it.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SetFlagOnCancelTask implements Task {
    public final AtomicBoolean flag;

    public SetFlagOnCancelTask(AtomicBoolean flag) {
        this.flag = flag;
    }

    @Override // app.core.Task
    public final void run() {
        this.flag.set(true);
    }
}
