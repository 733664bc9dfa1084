/*
 * Builds a fresh navigator from the held FeedFragment on each invocation and returns its config;
 * nothing is cached, so every call goes through createNavigator().
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.FeedFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeedBindingProvider extends Lambda implements Function0 {
    public final FeedFragment fragment;

    public FeedBindingProvider(FeedFragment feedFragment) {
        super(0);
        this.fragment = feedFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.fragment.createNavigator().getConfig();
    }
}
