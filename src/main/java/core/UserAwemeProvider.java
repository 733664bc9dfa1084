/*
 * A feed-controller factory for one key and one UserFeedParams. getConfig builds a FeedPageConfig
 * whose loader makes a ProfileRequest and a repository around it. create wraps the host and the
 * config in a ConfiguredEngine.
 */
package core;

import app.core.ConfiguredEngine;
import app.core.FeedController;
import app.core.FeedPageConfig;
import app.core.FeedRepository;
import app.core.FeedRequest;
import app.core.FeedResponse;
import app.core.FragmentHostAdapter;
import app.core.LoadMode;
import app.core.ProfileRequest;
import app.core.RequestContext;

import kotlin.jvm.functions.Function0;

/**
 * The detail page of a user's videos (the profile's posts or likes tab): its store (key) holds the
 * pages the profile loaded, which the first request (pull type 0, source 1000) is answered from
 * (ChainedInterceptor); further pages come from the profile's own requests (ProfileRequest: a
 * refresh is its first page, a load-more the page after the stored cursor).
 */
public final class UserAwemeProvider implements app.core.FeedControllerFactory {
    public final String key;
    public final UserFeedParams params;

    public UserAwemeProvider(String key, UserFeedParams params) {
        this.key = key;
        this.params = params;
    }

    @Override
    public FeedPageConfig getConfig() {
        // Each invocation of this Function0 builds a fresh request and a fresh repository.
        Function0<FeedRepository> loader = new Function0<FeedRepository>() {
            @Override
            public FeedRepository invoke() {
                // params is read when the loader runs, not when the provider is built; isPostsTab
                // picks POSTS over LIKES, and the user ids go in as given. One request object then
                // serves both methods of the repository.
                final ProfileRequest request = new ProfileRequest(
                        params.isPostsTab ? RequestContext.POSTS : RequestContext.LIKES, params.userId, params.secUserId);
                return new FeedRepository() {
                    @Override
                    public FeedResponse loadFeed(FeedRequest feedRequest) {
                        return request.send(feedRequest);
                    }

                    @Override
                    public FeedResponse refreshFeed(FeedRequest feedRequest) {
                        return request.execute(feedRequest);
                    }
                };
            }
        };
        // Uses the same settings as SingleAwemeProvider; only the loader differs.
        return new FeedPageConfig(key, loader, false, 1, LoadMode.SET, false, 0);
    }

    @Override
    public FeedController create(FragmentHostAdapter host, FeedPageConfig config) {
        return new ConfiguredEngine(host, config);
    }
}
