/*
 * Inserts one Aweme into a FeedChannel's item list at a given position and records its aid against
 * the FeedState. It can also move the state's index to that position, then dispatches an update. A
 * channel holds at most one item of awemeType 3 and one of awemeType 4. A second one is not
 * inserted; instead an analytics event carrying the channel's pageKey, the state's traceId and a
 * reason is logged.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import kotlin.Pair;

public final class FeedInsertRunnable implements Runnable {
    public final int index;
    public final FeedState page;
    public final Aweme aweme;
    public final boolean updateIndex;
    public final FeedChannel manager;

    public FeedInsertRunnable(
            Aweme aweme, FeedChannel manager, FeedState page, int position, boolean updateIndex) {
        super();
        this.index = position;
        this.page = page;
        this.aweme = aweme;
        this.updateIndex = updateIndex;
        this.manager = manager;
    }

    @Override
    public void run() {
        int awemeType = aweme.awemeType;
        if (awemeType == 3) {
            for (Aweme item : this.manager.items) {
                if (item.awemeType == 3) {
                    Pair[] pairs = new Pair[4];
                    pairs[0] = new Pair("op", "INSERT");
                    pairs[1] = new Pair("pageKey", this.manager.pageKey);
                    pairs[2] = new Pair("traceId", this.page.traceId);
                    pairs[3] = new Pair("reason", "interest-guidance-placeholder");
                    Analytics.log(pairs);
                    return;
                }
            }
        } else if (awemeType == 4) {
            for (Aweme item : this.manager.items) {
                if (item.awemeType == 4) {
                    Pair[] pairs = new Pair[4];
                    pairs[0] = new Pair("op", "INSERT");
                    pairs[1] = new Pair("pageKey", this.manager.pageKey);
                    pairs[2] = new Pair("traceId", this.page.traceId);
                    pairs[3] = new Pair("reason", "nuj-consent-placeholder");
                    Analytics.log(pairs);
                    return;
                }
            }
        }
        // Valid positions run from 0 to size inclusive. With five items, position 5 appends at the
        // end, while position 6 or -1 returns without inserting, logging or dispatching.
        if (this.index < 0 || index > manager.items.size()) {
            return;
        }
        manager.items.add(this.index, this.aweme);
        this.manager.pendingRequests.put(aweme.aid, page);
        // The state's index follows the new item only when this flag is set; otherwise it keeps
        // its earlier value.
        if (updateIndex) {
            page.index = this.index;
        }
        this.manager.dispatchUpdate(this.page);
    }
}
