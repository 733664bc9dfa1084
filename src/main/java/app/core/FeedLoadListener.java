/*
 * Single-method sink that receives a page's items together with the request, store, state and
 * result they belong to.
 */
package app.core;

import java.util.List;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

/**
 * Writes a loaded page into the page's data source.
 */
public interface FeedLoadListener {
    void dispatch(FeedRequest request, FeedConfig config, List<? extends Aweme> items, FeedState state, FeedResult result);
}
