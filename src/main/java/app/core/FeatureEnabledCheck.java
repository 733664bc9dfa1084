/*
 * Reads ExperimentConfig.lazyValue as a Number and returns true for any nonzero int value,
 * negatives included.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeatureEnabledCheck extends Lambda implements Function0 {
    public FeatureEnabledCheck() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ((Number) ExperimentConfig.lazyValue.getValue()).intValue() != 0;
    }
}
