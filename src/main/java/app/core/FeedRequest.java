/*
 * Holds the parameters of one feed page request. The flags, source and keys are fixed at
 * construction. The cursors and count are set afterwards. The trace id and start time are assigned
 * when the object is created. copyWithPageKey clones a request for another page and keeps its
 * cursors, trace id and start time, so both copies log under one trace.
 */
package app.core;

/**
 * One feed pull. id names the call site that asked for it; cursor and maxTime are the page
 * cursors sent as min_cursor and max_cursor, both 0 for the first page.
 */
public final class FeedRequest {
    public final boolean isSilent;
    public final int pullType;
    public final int source;
    public final String pageKey;
    public final int id;
    public long cursor;
    public long maxTime;
    /**
     * Page size asked for; 6 unless a caller changes it.
     */
    public int count = 6;
    /** Names this request in the feed trace log. */
    public long traceId = TRACE_IDS.incrementAndGet();
    /** When the request was made (ms). */
    public long startTime = System.currentTimeMillis();
    public boolean debug;

    /**
     * Shared by all instances, so each new request takes the next id, starting at 1.
     */
    private static final java.util.concurrent.atomic.AtomicLong TRACE_IDS = new java.util.concurrent.atomic.AtomicLong();

    public FeedRequest(boolean isSilent, int pullType, int source, String pageKey, int id) {
        this.isSilent = isSilent;
        this.pullType = pullType;
        this.source = source;
        this.pageKey = pageKey;
        this.id = id;
    }

    public FeedRequest(boolean isSilent, int pullType, int source, String pageKey) {
        // Requests built this way carry id 0.
        this(isSilent, pullType, source, pageKey, 0);
    }

    /** The same request for the given page (its own page key wins), with its cursors and trace. */
    public static FeedRequest copyWithPageKey(FeedRequest request, String pageKey) {
        // Building the copy still draws a fresh id from TRACE_IDS before it is overwritten, so the
        // counter advances once per copy.
        FeedRequest copy = new FeedRequest(request.isSilent, request.pullType, request.source,
                request.pageKey != null ? request.pageKey : pageKey, request.id);
        copy.cursor = request.cursor;
        copy.maxTime = request.maxTime;
        copy.count = request.count;
        copy.traceId = request.traceId;
        copy.startTime = request.startTime;
        copy.debug = request.debug;
        return copy;
    }
}
