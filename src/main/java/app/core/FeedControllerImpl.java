/*
 * Exposes a FeedFragment's playback controls through FeedFragmentController, forwarding pause,
 * resume, state queries and listener registration to the fragment and its player.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.FeedFragment;

import java.util.concurrent.CopyOnWriteArrayList;

public final class FeedControllerImpl implements FeedFragmentController {
    public final FeedFragment fragment;

    public FeedControllerImpl(FeedFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override // app.core.FeedFragmentController
    public final void pause() {
        this.fragment.pausePlayer();
    }

    @Override // app.core.FeedFragmentController
    public final void resume() {
        // The player may be absent, so resume then does nothing and getPlayerState returns null.
        common.FeedPlayer videoPlayer = this.fragment.player;
        if (videoPlayer != null) {
            videoPlayer.resume();
        }
    }

    @Override // app.core.FeedFragmentController
    public final PlayerState getPlayerState() {
        common.FeedPlayer videoPlayer = this.fragment.player;
        if (videoPlayer != null) {
            return videoPlayer.getPlayerState();
        }
        return null;
    }

    @Override // app.core.FeedFragmentController
    public final void addListener(VideoPlayListener listener) {
        ((CopyOnWriteArrayList) this.fragment.feedListeners).add(listener);
    }
}
