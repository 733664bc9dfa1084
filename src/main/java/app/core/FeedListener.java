/*
 * Callback that receives the current feed items together with the FeedState they belong to.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.List;

public interface FeedListener {
  void onFeedUpdated(List<? extends Aweme> items, FeedState page);

}
