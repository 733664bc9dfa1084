/*
 * Shared supplier that creates a new, initially unlocked coroutine Mutex on every call, so each
 * caller gets its own lock.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultValueSupplier extends Lambda implements Function0 {
    public static final DefaultValueSupplier instance;

    static {
        instance = new DefaultValueSupplier();
    }

    public DefaultValueSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return kotlinx.coroutines.sync.MutexKt.Mutex(false);
    }
}
