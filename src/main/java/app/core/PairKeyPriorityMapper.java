/*
 * Maps a Pair to the priority that TraceLogger.priorityMap stores for its first component.
 */
package app.core;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PairKeyPriorityMapper extends Lambda implements Function1 {
    public PairKeyPriorityMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2 = TraceLogger.priorityMap.get(((Pair) obj).getFirst());
        // A key missing from the map gets Integer.MAX_VALUE, so in ascending order it comes after
        // every key that has a priority.
        if (obj2 == null) {
            obj2 = Integer.valueOf(Integer.MAX_VALUE);
        }
        return obj2;
    }
}
