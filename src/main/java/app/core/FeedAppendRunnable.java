/*
 * Appends a batch of Aweme items to a FeedChannel and maps each aid to the given FeedState in
 * pendingRequests. It then dispatches one update for the whole batch.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.List;

public final class FeedAppendRunnable implements Runnable {

  public final List<Aweme> items;
  public final FeedChannel manager;
  public final FeedResult state;
  public final FeedState page;

  public FeedAppendRunnable(FeedState page, FeedChannel manager, FeedResult feedResult, List<Aweme> list) {
    super();
    this.state = feedResult;

    this.manager = manager;
    this.items = list;
    this.page = page;
  }

  @Override public void run() {
    FeedResult metadata = state;
    // A null FeedResult leaves the channel's existing metadata in place.
    if (metadata != null) {
      manager.metadata = metadata;
    }

    for (Aweme item : items) {
      // A duplicate item is appended again, and put replaces any page recorded earlier for the
      // same aid.
      this.manager.items.add(item);
      manager.pendingRequests.put(item.aid, this.page);
    }

    this.manager.dispatchUpdate(page);
  }

}
