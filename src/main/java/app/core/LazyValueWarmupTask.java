/*
 * Kotlin no-arg lambda that forces the lazy delegate behind LazySmartMethod.lazyStatic to
 * initialize, discarding the value, and returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyValueWarmupTask extends Lambda implements Function0 {
    public LazyValueWarmupTask() {
        super(0);
    }

    @Override
    public final Object invoke() {
        LazySmartMethod.lazyStatic$delegate.getValue();
        return Unit.INSTANCE;
    }
}
