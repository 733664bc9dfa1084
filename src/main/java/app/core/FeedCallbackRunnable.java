/*
 * Delivers a version number and an Aweme list to a two-argument callback when run.
 * FeedQueryRunnable posts it to the main handler.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FeedCallbackRunnable implements Runnable {

  public final Function2<Long, List<? extends Aweme>, Unit> callback;
  public final long id;
  public final List<Aweme> items;

  public FeedCallbackRunnable(Function2<? super Long, ? super List<? extends Aweme>, Unit> callback, long version, List<? extends Aweme> list) {
    super();
    // Unchecked casts narrow the wildcard types so the stored callback can be invoked directly.
    // The list is stored as given, not copied.
    this.callback = (Function2<Long, List<? extends Aweme>, Unit>) (Function2) callback;
    this.id = version;
    this.items = (List<Aweme>) list;
  }

  @Override public void run() {
    this.callback.invoke(this.id, this.items);
  }

}
