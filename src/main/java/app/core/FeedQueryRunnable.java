package app.core;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Reads a FeedChannel's version and, under the channel's lock, either its items or an empty list.
 * It then posts both to the channel's main handler inside a FeedCallbackRunnable.
 */
public final class FeedQueryRunnable implements Runnable {

  public final FeedChannel manager;
  public final Function2<Long, List<? extends Aweme>, Unit> callback;

  public FeedQueryRunnable(FeedChannel manager, Function2<Long, List<? extends Aweme>, Unit> callback) {
    super();
    this.manager = manager;
    this.callback = callback;
  }

  @Override public void run() {
    long version = FeedQueryRunnable.this.manager.getVersion().get();
    List queryResult;
    Object lock = this.manager.lock;
    synchronized (lock) {
      // Items are returned only when hasUnseenAfterSelected is true. Otherwise the callback still
      // runs, with Kotlin's empty list.
      if (manager.hasUnseenAfterSelected()) {
        queryResult = this.manager.getItems();
      } else {
        queryResult = kotlin.collections.EmptyList.INSTANCE;
      }
    }
    this.manager.getMainHandler().post(new FeedCallbackRunnable(callback, version, queryResult));
  }
}
