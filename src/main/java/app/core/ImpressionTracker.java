/*
 * Builds FeedState records for two cases. A loaded page copies the FeedRequest's trace id, pull
 * type, source and start time plus its impression id. A placeholder item uses the open's start
 * time for both fields and is also kept in metas by aid.
 */
package app.core;

/**
 * Makes the change records (FeedState) a page's feed pipelines attach to the items they write.
 */
public final class ImpressionTracker {
    /** The record each placeholder item was inserted with, by aid. */
    public final java.util.Map<String, FeedState> metas = new java.util.concurrent.ConcurrentHashMap<>();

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

    /** The record of a placeholder item inserted by the open made at startTime; kept in the tracker by aid. */
    public static FeedState buildMeta(ImpressionTracker tracker, String aid, long startTime) {
        FeedState state = new FeedState();
        // traceId takes startTime too. operation, source and imprId keep whatever FeedState starts
        // with.
        state.traceId = startTime;
        state.timestamp = startTime;
        // Because metas is a ConcurrentHashMap, a second call with the same aid replaces the
        // earlier record, and a null aid throws NullPointerException.
        tracker.metas.put(aid, state);
        return state;
    }
}
