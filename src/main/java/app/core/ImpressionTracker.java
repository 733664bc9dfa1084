package app.core;

/**
 * Makes the change records (FeedState) a page's feed pipelines attach to the items they write.
 */
public final class ImpressionTracker {

    /** The record of a page loaded for the request, with the page's impression id. */
    public static FeedState create(FeedRequest request, String imprId) {
        FeedState state = new FeedState();
        state.traceId = request.traceId;
        state.operation = request.pullType;
        state.source = request.source;
        state.imprId = imprId;
        state.timestamp = request.startTime;
        return state;
    }
}
