/*
 * Builds an intent wrapper that opens the feed detail screen on a single item. The start id and
 * the entry source are added only when they are non-empty.
 */
package app.core;

import android.content.Context;

import com.ss.android.ugc.aweme.main.IntentWrapper;

public final class FeedDetailIntents {

  public static final int DEFAULT_FLAGS = 0;

  public static IntentWrapper createFeedDetailIntent(Context context, String key, String targetAid, String sourceId) {
    IntentWrapper wrapper = new IntentWrapper();
    wrapper.setClassName(context, "com.talnenia.musically.go.feed.detail.FeedDetailActivity");
    wrapper.putExtra("extra_data_manager_key", key);
    if (!(targetAid == null || targetAid.length() == 0)) {
      wrapper.putExtra("extra_start_aid", targetAid);
    }
    // The start position is always 0 and the single-item flag is always true, whatever the caller
    // passes.
    wrapper.putExtra("extra_start_position", DEFAULT_FLAGS);
    wrapper.putExtra("extra_single_aweme", true);
    if (!(sourceId == null || sourceId.length() == 0)) {
      wrapper.putExtra("enter_from", sourceId);
    }
    return wrapper;
  }
}
