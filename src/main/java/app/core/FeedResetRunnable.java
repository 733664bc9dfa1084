/*
 * Replaces a FeedChannel's contents. It clears the channel, swaps in new metadata when given,
 * appends the items with their aid-to-FeedState entries, and dispatches one update.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.List;

public final class FeedResetRunnable implements Runnable {
    public final FeedChannel manager;
    public final FeedResult metadata;
    public final List<Aweme> items;
    public final FeedState page;

    public FeedResetRunnable(FeedState page, FeedChannel manager, FeedResult feedResult, List<Aweme> list) {
        super();
        this.manager = manager;
        this.metadata = feedResult;
        this.items = list;
        this.page = page;
    }

    @Override public void run() {
        // Clearing comes first so the new items are not appended after stale ones.
        this.manager.clearItems();
        FeedResult metadata = this.metadata;
        if (metadata != null) {
            this.manager.metadata = metadata;
        }
        for (Aweme item : items) {
            manager.items.add(item);
            this.manager.pendingRequests.put(item.aid, page);
        }
        this.manager.dispatchUpdate(page);
    }

}
