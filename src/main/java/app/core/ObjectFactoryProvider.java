package app.core;

import kotlin.jvm.functions.Function0;

public final class ObjectFactoryProvider extends ArityFunction2 implements Function0 {

    public ObjectFactoryProvider() { super(0); }

    /**
     * Each call returns a fresh ItemRegistry, and nothing is cached here.
     */
    @Override
    public final Object invoke() { return new ItemRegistry(); }
}
