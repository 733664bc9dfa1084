/*
 * Selects the first component of a kotlin Pair unchanged and ignores the second; any non-Pair
 * input fails the cast.
 */
package app.core;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PairFirstExtractor extends Lambda implements Function1 {
    public PairFirstExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object pair) {
        return ((Pair) pair).getFirst();
    }
}
