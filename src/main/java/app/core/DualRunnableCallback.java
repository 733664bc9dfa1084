/*
 * Adapts two Kotlin no-argument functions to DualCallback: triggerPrimary invokes the first,
 * triggerSecondary the second, and their Unit results are discarded.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DualRunnableCallback implements DualCallback {
    public final Function0<Unit> primaryAction;
    public final Function0<Unit> secondaryAction;

    public DualRunnableCallback(
            Function0<Unit> primaryAction,
            Function0<Unit> secondaryAction
    ) {
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public void triggerPrimary() {
        primaryAction.invoke();
    }

    @Override
    public void triggerSecondary() {
        secondaryAction.invoke();
    }

}
