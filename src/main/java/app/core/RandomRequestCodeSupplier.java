/*
 * Acts as a Kotlin zero-argument function that draws a new random Integer from Random.Default on
 * every invoke. It caches nothing, so repeated calls usually differ.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.random.Random;
import kotlin.jvm.internal.Lambda;

public final class RandomRequestCodeSupplier extends Lambda implements Function0 {

    public RandomRequestCodeSupplier() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The offset keeps results at or above 65536. The bound 2147418112 plus 65536 is 2^31, so
        // the largest value, 2147483647, does not overflow.
        return Integer.valueOf(Random.Default.nextInt(2147418112) + 65536);
    }
}
