/*
 * Commits a replacement of a feed channel's contents in one pass, packaged as a no-argument Kotlin
 * function. The constructor captures the channel, a cut-off index, the incoming awemes, and the
 * replacement items, metadata and state entry. invoke first drops the pending-request entries of
 * the first index current items. It then maps each new aweme's aid to the new entry, swaps
 * metadata and items, and only then calls dispatchUpdate. Running invoke twice repeats the same
 * writes and notifies twice.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeedReplaceCommitTask extends Lambda implements Function0 {
    public final FeedChannel feed;
    public final int index;
    public final List<Aweme> newAwemes;
    public final FeedResult newStrategy;
    public final CopyOnWriteArrayList<Aweme> newItems;
    public final FeedState newEntry;

    public FeedReplaceCommitTask(FeedChannel channel, int index, List<? extends Aweme> awemes,
                            FeedResult strategy, CopyOnWriteArrayList<Aweme> items, FeedState entry) {
        // Arity 0 for the Kotlin Lambda base, matching Function0.
        super(0);
        this.feed = channel;
        this.index = index;
        this.newAwemes = (List<Aweme>) awemes;
        this.newStrategy = strategy;
        this.newItems = items;
        this.newEntry = entry;
    }

    /**
     * Replaces the feed's items and metadata and re-keys pending requests to the new awemes, then
     * notifies. Always returns true.
     */
    @Override
    public final Object invoke() {
        // Entries for the taken items are removed before the puts, so an aid in both lists ends up
        // mapped to newEntry.
        List taken = CollectionsKt.take(feed.items, index);
        FeedChannel channel = feed;
        // For example, items [A, B, C] with index 2 drop only A's and B's entries; C keeps its
        // entry unless C is among the new awemes.
        for (Aweme aweme : (List<Aweme>) taken) {
            channel.pendingRequests.remove(aweme.aid);
        }
        List<Aweme> awemes = newAwemes;
        FeedChannel targetChannel = feed;
        FeedState state = newEntry;
        for (Aweme aweme : awemes) {
            targetChannel.pendingRequests.put(aweme.aid, state);
        }
        // Metadata and items are set before dispatchUpdate so listeners see the new state.
        feed.metadata = newStrategy;
        feed.items = newItems;
        feed.dispatchUpdate(newEntry);
        newAwemes.size();
        newItems.size();
        return Boolean.TRUE;
    }
}
