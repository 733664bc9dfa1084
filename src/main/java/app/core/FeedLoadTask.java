/*
 * Creates the feed content by asking a new navigator from the held FeedFragment to build it from
 * the fragment's contextHolder and page config.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.FeedFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeedLoadTask extends Lambda implements Function0 {
    public final FeedFragment fragment;

    public FeedLoadTask(FeedFragment feedFragment) {
        super(0);
        this.fragment = feedFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        FeedFragment feedFragment = this.fragment;
        // The value read from pageConfig must be a FeedPageConfig, or the cast throws.
        return feedFragment.createNavigator().create(feedFragment.contextHolder, (FeedPageConfig) feedFragment.pageConfig.getValue());
    }
}
