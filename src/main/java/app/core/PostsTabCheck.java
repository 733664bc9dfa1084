/*
 * Answers on each call whether the detail root fragment shows the posts tab, by reading a boolean
 * from the fragment's arguments bundle at that moment.
 */
package app.core;

import android.os.Bundle;

import com.talnenia.musically.go.feed.detail.FeedDetailRootFragment;

import kotlin.jvm.functions.Function0;

/**
 * The other fact the detail root's head-click switch reads (IndexedDeferredAction body 4): the videos are
 * the author's own posts (extra_is_posts_tab, true when absent), so every item's author is the
 * profile the user came from.
 */
public final class PostsTabCheck implements Function0<Boolean> {
    public final FeedDetailRootFragment fragment;

    public PostsTabCheck(FeedDetailRootFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean invoke() {
        Bundle arguments = fragment.getArguments();
        // A missing bundle or a missing key both count as true; only an explicit false gives
        // false.
        return arguments == null || arguments.getBoolean("extra_is_posts_tab", true);
    }
}
