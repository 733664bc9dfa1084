/*
 * Contract for a page's feed store. Callers hand over item lists together with the state and
 * result that accompany them, either appended or inserted, and can also edit single items, trim
 * ranges and move the current position. Listeners subscribe to changes, and bindLifecycle ties the
 * store to a LifecycleOwner.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.List;

/**
 * A page's view of its feed store: its items, paging metadata, listeners and item edits.
 */
public interface FeedConfig {
    void addListener(FeedListener listener);

    void appendItems(List<? extends Aweme> list, FeedState state, FeedResult result);

    void bindLifecycle(LifecycleOwner owner);

    FeedState getCachedItem(String aid);

    List<Aweme> getAwemeList();

    FeedResult getLoadState();

    void insertItems(List<? extends Aweme> list, FeedState state, FeedResult result);

    void removeListener(FeedListener listener);

    void removeRange(int end, long traceId);

    void setCurrentPosition(int position);

    void updateItem(int position, Aweme aweme, FeedState state, boolean autoScroll);
}
