/*
 * Zero-argument Kotlin function used as a lazy initializer: super(0) declares its arity, and
 * invoke yields the DefaultCache that EventRuleRegistry.fallbackRules holds.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FallbackRulesFactory extends Lambda implements Function0 {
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
