/*
 * Adapts the FeedConfig interface onto a FeedChannel. Most methods pass straight through to the
 * channel's items, observers, pending-request map or load metadata. Lifecycle binding happens only
 * when the controller was built with observeLifecycle. removeRange logs an analytics record and
 * then queues the real removal on the channel's executor, so the list changes after the call
 * returns. setCurrentPosition records the selected index. When auto-scroll is on, it also adds the
 * aid at that index to removedIds under the channel's lock.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class FeedDataController implements FeedConfig {
    public final FeedChannel controller;
    public final boolean observeLifecycle;

    public FeedDataController(FeedChannel feedChannel, boolean observeLifecycle) {
        this.controller = feedChannel;
        this.observeLifecycle = observeLifecycle;
    }

    @Override // app.core.FeedConfig
    public final void addListener(FeedListener listFragmentRef) {
        this.controller.observers.add(listFragmentRef);
    }

    @Override // app.core.FeedConfig
    public final void appendItems(List<? extends Aweme> list, FeedState feedState, FeedResult feedResult) {
        this.controller.appendItems(list, feedState, feedResult);
    }

    @Override // app.core.FeedConfig
    public final void bindLifecycle(LifecycleOwner lifecycleHost) {
        // A null owner or a null Lifecycle ends the call quietly; otherwise the channel's listener
        // becomes a lifecycle observer.
        if (this.observeLifecycle) {
            FeedChannel feedChannel = this.controller;
            feedChannel.getClass();
            if (lifecycleHost == null) {
                return;
            }
            Lifecycle lifecycle = lifecycleHost.getLifecycle();
            if (lifecycle == null) {
                return;
            }
            lifecycle.addObserver(feedChannel.listener);
        }
    }

    @Override // app.core.FeedConfig
    public final FeedState getCachedItem(String key) {
        return this.controller.pendingRequests.get(key);
    }

    @Override // app.core.FeedConfig
    public final List<Aweme> getAwemeList() {
        return this.controller.getItems();
    }

    @Override // app.core.FeedConfig
    public final FeedResult getLoadState() {
        return this.controller.metadata;
    }

    @Override // app.core.FeedConfig
    public final void insertItems(List<? extends Aweme> list, FeedState feedState, FeedResult feedResult) {
        this.controller.setItems(list, feedState, feedResult);
    }

    @Override // app.core.FeedConfig
    public final void removeListener(FeedListener feedListener) {
        this.controller.observers.remove(feedListener);
    }

    @Override // app.core.FeedConfig
    public final void removeRange(int count, long traceId) {
        FeedChannel feedChannel = this.controller;
        // Size and first aid are read before the removal runs, so the log shows the state
        // beforehand. For example, size 20 with count 5 logs the range 0 to 5 and afterSize 15. An
        // empty list logs an empty aid.
        int size = feedChannel.items.size();
        Aweme first = CollectionsKt.firstOrNull(feedChannel.items);
        String aid;
        if (first == null || (aid = first.aid) == null) {
            aid = "";
        }
        // afterSize is computed as size minus count, not measured; for example, size 3 with count
        // 5 logs -2.
        Analytics.log(new Pair[]{new Pair("op", "REMOVE_RANGE"), new Pair("pageKey", feedChannel.pageKey), new Pair("traceId", Long.valueOf(traceId)), new Pair("from", 0), new Pair("to", Integer.valueOf(count)), new Pair("operationType", "REFRESH"), new Pair("beforeSize", Integer.valueOf(size)), new Pair("afterSize", Integer.valueOf(size - count)), new Pair("firstAid", aid)});
        // The removal runs on the executor, so a caller reading items right after this call can
        // still see the old entries.
        feedChannel.executor.execute(new FeedRemoveRunnable(feedChannel, count, traceId));
    }

    @Override // app.core.FeedConfig
    public final void setCurrentPosition(int position) {
        FeedChannel feedChannel = this.controller;
        // With auto-scroll off, only the index is stored, and the lock is not taken.
        if (!feedChannel.autoScrollEnabled.getValue().booleanValue()) {
            feedChannel.selectedIndex = position;
            return;
        }
        synchronized (feedChannel.lock) {
            feedChannel.selectedIndex = position;
            CopyOnWriteArrayList<Aweme> items = feedChannel.items;
            // Bounds check: with 3 items, positions 0 to 2 mark an aid, while 3 or -1 only update
            // selectedIndex. Items with a null aid are skipped.
            if (position >= 0 && position <= items.size() - 1) {
                Aweme aweme = items.get(position);
                String aid;
                if (aweme != null && (aid = aweme.aid) != null) {
                    feedChannel.removedIds.add(aid);
                }
            }
        }
    }

    @Override // app.core.FeedConfig
    public final void updateItem(int index, Aweme aweme, FeedState feedState, boolean autoScroll) {
        this.controller.insertItem(index, aweme, feedState, autoScroll);
    }
}
