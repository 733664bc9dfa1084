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
    public int count = 6;

    public FeedRequest(boolean isSilent, int pullType, int source, String pageKey, int id) {
        this.isSilent = isSilent;
        this.pullType = pullType;
        this.source = source;
        this.pageKey = pageKey;
        this.id = id;
    }

    public FeedRequest(boolean isSilent, int pullType, int source, String pageKey) {
        this(isSilent, pullType, source, pageKey, 0);
    }
}
