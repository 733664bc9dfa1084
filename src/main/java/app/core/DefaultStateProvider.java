package app.core;

import kotlin.jvm.functions.Function0;

public final class DefaultStateProvider extends ArityFunction2 implements Function0 {

    public DefaultStateProvider() { super(0); }

    /**
     * Each call returns a new StateImpl, and nothing is cached here.
     */
    @Override
    public final Object invoke() { return new StateImpl(); }
}
