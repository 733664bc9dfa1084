/*
 * Every invoke builds a new FeedRepositoryImpl, so each caller gets its own repository instance.
 */
package app.core;

import kotlin.jvm.functions.Function0;

/**
 * The For You page's loader: the repository its pipelines read pages from.
 */
public final class ForYouDataSource implements Function0<FeedRepository> {
    @Override
    public final FeedRepository invoke() {
        return new FeedRepositoryImpl();
    }
}
