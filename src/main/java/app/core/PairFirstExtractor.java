package app.core;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class PairFirstExtractor extends ArityFunction2 implements Function1 {
    public PairFirstExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object pair) {
        // Returns the pair's first element; the argument must be a Pair.
        return ((Pair) pair).getFirst();
    }
}
