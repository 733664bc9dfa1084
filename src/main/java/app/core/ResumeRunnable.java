/*
 * Runnable that, when run, calls tryResume on the stored Continuation with the TimeHolder and
 * Unit, and ignores the boolean it returns.
 */
package app.core;

import kotlin.Unit;

public final class ResumeRunnable implements Runnable {
    public final Continuation target;
    public final TimeHolder param;

    public ResumeRunnable(Continuation continuation, TimeHolder timeHolder) {
        this.target = continuation;
        this.param = timeHolder;
    }

    @Override
    public final void run() {
        this.target.tryResume(this.param, Unit.INSTANCE);
    }
}
