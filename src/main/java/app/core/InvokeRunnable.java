package app.core;

import kotlin.jvm.functions.Function0;

/**
 * Adapts a EventDeliveryAction to Runnable; run simply calls invoke.
 */
public final class InvokeRunnable implements Runnable {
    public final Function0 action;

    public InvokeRunnable(EventDeliveryAction zeroArgAction) {
        this.action = zeroArgAction;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.action.invoke();
    }
}
