/*
 * A feed-controller factory for one key. getConfig builds a FeedPageConfig whose loader creates a
 * repository that answers every load and every refresh with an empty final page. create wraps the
 * host and the config in a ConfiguredEngine.
 */
package core;

import java.util.ArrayList;

import app.core.ConfiguredEngine;
import app.core.FeedController;
import app.core.FeedPageConfig;
import app.core.FeedRepository;
import app.core.FeedRequest;
import app.core.FeedResponse;
import app.core.FragmentHostAdapter;
import app.core.LoadMode;

import com.ss.android.ugc.aweme.minilite.feed.data.bean.FeedItemList;

import kotlin.jvm.functions.Function0;

/**
 * The detail page of one video (extra_single_aweme): its store (key) already holds the video the
 * opener put there, which the first request (pull type 0, source 1000) is answered from
 * (ChainedInterceptor); a single video has no further pages, so every fetch gives an empty last page.
 */
public final class SingleAwemeProvider implements app.core.FeedControllerFactory {
    public final String key;

    public SingleAwemeProvider(String key) {
        this.key = key;
    }

    @Override
    public FeedPageConfig getConfig() {
        // The repository is built only when the config invokes this Function0, and each invocation
        // gives a new one.
        Function0<FeedRepository> loader = new Function0<FeedRepository>() {
            @Override
            public FeedRepository invoke() {
                return new FeedRepository() {
                    @Override
                    public FeedResponse loadFeed(FeedRequest request) {
                        // Load-more and refresh share the same empty answer.
                        return lastPage();
                    }

                    @Override
                    public FeedResponse refreshFeed(FeedRequest request) {
                        return lastPage();
                    }
                };
            }
        };
        return new FeedPageConfig(key, loader, false, 1, LoadMode.SET, false, 0);
    }

    @Override
    public FeedController create(FragmentHostAdapter host, FeedPageConfig config) {
        return new ConfiguredEngine(host, config);
    }

    /**
     * Builds a new FeedItemList on each call, so no two responses share one list; items is set to
     * an empty list rather than left unset.
     */
    static FeedResponse lastPage() {
        FeedItemList list = new FeedItemList();
        list.items = new ArrayList<>();
        list.hasMore = 0;
        return new FeedResponse(0, list, null);
    }
}
