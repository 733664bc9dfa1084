/*
 * flag is a lazy constant 0, so the one-line layout is what results.
 */
package X;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The comment-top search word layout experiment: 2 shows the title and the keyword apart, any
 * other value in one line.
 */
public final class SearchExperiment {
    public static final Lazy<Integer> flag = LazyKt.lazy(() -> 0);

    private SearchExperiment() {
    }
}
