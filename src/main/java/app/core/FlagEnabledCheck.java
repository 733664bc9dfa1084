/*
 * Reads ExperimentHolder.lazyValue as a Number and returns true only when its int value is exactly
 * 1. A value of 0 or 2 gives false.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FlagEnabledCheck extends Lambda implements Function0 {
    public FlagEnabledCheck() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ((Number) ExperimentHolder.lazyValue.getValue()).intValue() == 1;
    }
}
