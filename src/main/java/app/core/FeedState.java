/*
 * Mutable record of one feed store change, filled field by field and handed to listeners, as
 * FeedReplaceCommitTask does through dispatchUpdate.
 */
package app.core;

/**
 * Describes one change of a feed store: the trace it belongs to, what was done (operation) and
 * where the items came from (source). index is the position to select after an insert, if any.
 */
public final class FeedState {
    public long traceId;
    public int operation;
    public int source;
    /**
     * Boxed so that null can mean no position to select.
     */
    public Integer index;
    /** The impression id of the page the items came with. */
    public String imprId;
    /** The pipeline step that produced the change (3 a loaded next page, 1 a preloaded first page). */
    public int action;
    /** When the request that produced the change was made (ms). */
    public long timestamp;
}
