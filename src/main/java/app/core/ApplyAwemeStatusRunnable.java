/*
 * Runnable that passes a list of feed items and their pending feed state to the presenter's
 * onFeedUpdated.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.List;

public final class ApplyAwemeStatusRunnable implements Runnable {
    public final ProfileFeedPresenter owner;
    public final List<Aweme> awemes;

    public ApplyAwemeStatusRunnable(ProfileFeedPresenter owner, List<? extends Aweme> awemes) {
        this.owner = owner;
        this.awemes = (List<Aweme>) awemes;
    }

    @Override
    public final void run() {
        // The first item's aid keys the lookup, so the list must not be empty.
        String key = awemes.get(0).aid;
        FeedState result = owner.store.pendingRequests.get(key);
        if (result == null) {
            // With no pending entry, a fresh FeedState is passed instead of null.
            result = new FeedState();
        }
        owner.onFeedUpdated(awemes, result);
    }
}
