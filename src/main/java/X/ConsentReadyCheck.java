/*
 * Function0 that reports ActivityRegistry's current started flag, boxed, afresh on each call.
 */
package X;

import app.core.ActivityRegistry;

import kotlin.jvm.functions.Function0;

/**
 * Whether the first screen is up when the consent box is answered: an activity has started.
 */
public final class ConsentReadyCheck implements Function0<Boolean> {
    @Override
    public Boolean invoke() {
        return ActivityRegistry.hasStarted;
    }
}
