/*
 * Immutable result of a snapshot change.
 */
package shared;

/** What a power list stub reports after taking a new snapshot: whether more can be loaded, the extra data and the update's kind. */
public final class PowerUpdate {
    public final boolean hasMore;
    public final Object extra;
    /**
     * The meaning of each value is set by whichever stub creates the update.
     */
    public final int kind;

    public PowerUpdate(boolean hasMore, Object extra, int kind) {
        this.hasMore = hasMore;
        this.extra = extra;
        this.kind = kind;
    }
}
