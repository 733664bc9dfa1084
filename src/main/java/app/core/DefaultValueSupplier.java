package app.core;

import kotlin.jvm.functions.Function0;

public final class DefaultValueSupplier extends ArityFunction2 implements Function0 {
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
