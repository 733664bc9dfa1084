/*
 * The receipt is an opaque Object that only the handler's own handle method interprets, and page
 * states reach the pipeline through the integer callback given to both methods.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A refresh-pipeline hook: preload runs before the local read and returns a receipt (non-null when it
 * served the page itself); handle gets that receipt with the response and returns true when it took
 * the response, so the pipeline does not dispatch it.
 */
public interface FeedHandler {
    Object preload(FeedRequest request, FeedConfig config, ImpressionTracker tracker, FeedLoadListener loadListener,
            Function1<Integer, Unit> callback);

    boolean handle(Object flag, FeedRequest request, FeedConfig config, FeedResponse response, ImpressionTracker tracker,
            Function1<Integer, Unit> callback);
}
