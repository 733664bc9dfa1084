/*
 * Declares the single load-more call, which receives the request, whether the user triggered it,
 * the feed config, a reminder sink and a callback for the items, state and result.
 */
package app.core;

import java.util.List;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * A load-more pipeline: reads the next page and hands it to the callback, or without one appends it
 * to the data source; a failed manual load is reminded.
 */
public interface LoadMoreTracker {
    void load(FeedRequest request, boolean isManual, FeedConfig config, Function1<RemindMessage, Unit> remind,
            Function3<List<Aweme>, FeedState, FeedResult, Unit> callback);
}
