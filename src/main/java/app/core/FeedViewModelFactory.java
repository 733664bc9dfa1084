/*
 * Builds an AwemePlaybackListener around a FeedVisibleAwemeProvider for the held fragment; each
 * invocation creates a new listener and a new provider, both bound to that fragment.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.FeedFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeedViewModelFactory extends Lambda implements Function0 {
    public final FeedFragment fragment;

    public FeedViewModelFactory(FeedFragment feedFragment) {
        super(0);
        this.fragment = feedFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new AwemePlaybackListener(new FeedVisibleAwemeProvider(this.fragment));
    }
}
