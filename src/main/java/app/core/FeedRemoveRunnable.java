/*
 * Removes the first end items of a FeedChannel and drops their aid entries from pendingRequests.
 * It then dispatches an update with a new FeedState carrying index 0 and the given traceId.
 */
package app.core;

public final class FeedRemoveRunnable implements Runnable {
    public final int start;
    public final FeedChannel manager;
    public final int end;
    public final int page;
    public final long traceId;

    /**
     * start and page are always 0 here, so only a prefix of the list can be removed.
     */
    public FeedRemoveRunnable(FeedChannel manager, int end, long traceId) {
        super();
        this.start = 0;
        this.manager = manager;
        this.end = end;
        this.page = 0;
        this.traceId = traceId;
    }

    @Override
    public void run() {
        // Rejects an empty list or an end beyond the size. With ten items and end 3, items 0 to 2
        // are removed. End 0 passes this check and dispatches with nothing removed.
        if (start < 0 || start >= this.manager.items.size() || start > end || end > this.manager.items.size()) {
            return;
        }
        // The aids must be read before the sublist is cleared, because clearing shifts later items
        // down.
        for (int i = this.start; i < this.end; i++) {
            FeedChannel channel = this.manager;
            String aid = channel.items.get(i).aid;
            channel.pendingRequests.remove(aid);
        }
        this.manager.items.subList(start, end).clear();

        FeedChannel channel = this.manager;
        FeedState state = new FeedState();
        state.index = (Integer) page;
        state.traceId = (Long) traceId;
        channel.dispatchUpdate(state);
    }
}
