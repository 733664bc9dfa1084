/*
 * A predicate over Pairs that is true when the pair's first component is contained in
 * TraceLogger.allowedKeys.
 */
package app.core;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PairKeyInSetPredicate extends Lambda implements Function1 {
    public PairKeyInSetPredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return TraceLogger.allowedKeys.contains(((Pair) obj).getFirst());
    }
}
