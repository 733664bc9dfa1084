/*
 * Task that sets the shared atomic flag to true each time it runs, so repeated runs leave it true.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SetFlagTask implements Task {
    public final AtomicBoolean flag;

    public SetFlagTask(AtomicBoolean flag) {
        this.flag = flag;
    }

    @Override // app.core.Task
    public final void run() {
        this.flag.set(true);
    }
}
