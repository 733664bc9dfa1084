/*
 * Passes a FeedChannel's items, together with the FeedState that caused the update, to every
 * observer of that channel.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.List;

public final class FeedNotifyRunnable implements Runnable {
    public final FeedChannel manager;
    public final FeedState page;

    public FeedNotifyRunnable(FeedChannel manager, FeedState feedState) {
        super();
        this.manager = manager;
        this.page = feedState;
    }

    @Override public void run() {
        // Items are fetched once, so every observer receives the same list object.
        List<Aweme> items = manager.getItems();
        for (FeedListener listener : this.manager.observers) {
            listener.onFeedUpdated(items, page);
        }
    }

}
