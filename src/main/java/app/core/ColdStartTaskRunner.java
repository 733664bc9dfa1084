/*
 * Kotlin no-arg lambda that calls FeatureFlags.init on each invocation and returns Unit, so
 * callers get no value back.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ColdStartTaskRunner extends Lambda implements Function0 {
    public ColdStartTaskRunner() {
        super(0);
    }

    @Override
    public final Object invoke() {
        FeatureFlags.init();
        return Unit.INSTANCE;
    }
}
