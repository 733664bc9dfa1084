/*
 * Renders a Pair whose first component is a String as "key=value". For example, ("id", 7) becomes
 * "id=7" and ("id", null) becomes "id=null".
 */
package app.core;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PairToStringMapper extends Lambda implements Function1 {
    public PairToStringMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object item) {
        Pair pair = (Pair) item;
        String key = (String) pair.getFirst();
        return key + '=' + (pair.getSecond() != null ? pair.getSecond() : "null");
    }
}
