/*
 * Runs the wrapped action at most once per interval, using a shared LongRef as the time of the
 * last run.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ThrottledAction extends Lambda implements Function0 {
    public final Function0<Unit> action;
    public final long intervalMillis;
    public final Ref.LongRef timestamp;

    public ThrottledAction(Ref.LongRef longBox, long intervalMillis, TabSelectAction activityCloseTask) {
        super(0);
        this.timestamp = longBox;
        this.intervalMillis = intervalMillis;
        this.action = activityCloseTask;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        long currentTimeMillis = System.currentTimeMillis();
        Ref.LongRef longBox = this.timestamp;
        // Example: interval 500 with the last run at 1000. A call at 1400 sees 400 and does
        // nothing; a call at 1600 sees 600, stores 1600 and runs the action.
        if (currentTimeMillis - longBox.element >= this.intervalMillis) {
            // The time is stored before the action runs, so an action that throws still counts as
            // a run.
            longBox.element = currentTimeMillis;
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
