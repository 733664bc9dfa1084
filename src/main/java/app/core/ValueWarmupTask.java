/*
 * Kotlin no-arg lambda that forces the lazy checkColdPreLoadInterceptValue delegate to compute,
 * discarding the int, and returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ValueWarmupTask extends Lambda implements Function0 {
    public ValueWarmupTask() {
        super(0);
    }

    @Override
    public final Object invoke() {
        ((Number) ApiManager.checkColdPreLoadInterceptValue$delegate.getValue()).intValue();
        return Unit.INSTANCE;
    }
}
