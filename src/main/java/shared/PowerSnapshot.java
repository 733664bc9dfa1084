/*
 * Immutable triple describing a store's contents; the items list is kept by reference, so changes
 * made to it after construction show in the snapshot.
 */
package shared;

import java.util.List;

import X.PowerItem;

/** One state of a power list store: its items, whether more can be loaded, and its extra data. */
public final class PowerSnapshot {
    public final List<PowerItem> items;
    public final boolean hasMore;
    public final Object extra;

    public PowerSnapshot(List<PowerItem> items, boolean hasMore, Object extra) {
        this.items = items;
        this.hasMore = hasMore;
        this.extra = extra;
    }
}
