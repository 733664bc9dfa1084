package app.core;

import kotlin.jvm.functions.Function0;

public final class FallbackRulesFactory extends ArityFunction2 implements Function0 {
    public FallbackRulesFactory() {
        super(0);
    }

    /**
     * Each call returns a new DefaultCache; nothing is shared between calls.
     */
    @Override
    public final Object invoke() {
        return new DefaultCache();
    }
}
