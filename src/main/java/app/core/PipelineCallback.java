/*
 * Before a refresh, reads the reached position from the counter and the list size from the config.
 * The injected comparator then decides whether to trim.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Refresh pre-step of the pages that trim consumed items: when the furthest position the user reached
 * is still more than the page's trim offset short of the end (the comparator says so), the items
 * before it are dropped from the data source. The refresh then goes on (false).
 */
public final class PipelineCallback {
    public final Function2<Object, Object, Object> comparator;

    public PipelineCallback(Function2 comparator) {
        this.comparator = comparator;
    }

    public final boolean run(FeedRequest request, FeedConfig config, FeedCounter options, Function1<Integer, Unit> listener) {
        int reached = options.get();
        int size = config.getAwemeList().size();
        // Nothing is trimmed when reached is 0 or negative. The comparator must return exactly
        // Boolean.TRUE, so a null or non-Boolean result also skips the trim.
        if (reached > 0 && Boolean.TRUE.equals(comparator.invoke(reached, size))) {
            config.removeRange(reached, request.traceId);
        }
        return false;
    }
}
