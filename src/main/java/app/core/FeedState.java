package app.core;

/**
 * Describes one change of a feed store: the trace it belongs to, what was done (operation) and
 * where the items came from (source). index is the position to select after an insert, if any.
 */
public final class FeedState {
    public long traceId;
    public int operation;
    public int source;
    public Integer index;
}
