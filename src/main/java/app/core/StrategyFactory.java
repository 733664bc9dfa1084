/*
 * Maps an int strategy code to the KClass of a BaseStrategy subclass through Kotlin reflection, so
 * callers get a class, not an instance. Codes outside 1 to 7 return null.
 */
package app.core;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class StrategyFactory {
    public final KClass<? extends BaseStrategy> createStrategy(int i) {
        // Example: createStrategy(3) returns the KClass for RandomProbabilityRule, while
        // createStrategy(0) or createStrategy(8) falls to default and returns null.
        switch (i) {
            case 1:
                return Reflection.getOrCreateKotlinClass(NeverRule.class);
            case 2:
                return Reflection.getOrCreateKotlinClass(AlwaysRule.class);
            case 3:
                return Reflection.getOrCreateKotlinClass(RandomProbabilityRule.class);
            case 4:
                return Reflection.getOrCreateKotlinClass(RandomTimeBasedSampler.class);
            case 5:
                return Reflection.getOrCreateKotlinClass(BurstCountRule.class);
            case 6:
                return Reflection.getOrCreateKotlinClass(BurstTimeRule.class);
            case 7:
                return Reflection.getOrCreateKotlinClass(BufferedProbabilityRule.class);
            default:
                return null;
        }
    }
}
