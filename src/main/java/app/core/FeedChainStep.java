/*
 * One pipeline stage: load may block, so it declares InterruptedException, and page states reach
 * the caller only through the listener callback.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A feed refresh pipeline: loads the first page into the page's data source and reports the page
 * state (0 shown, 2 empty, 3 failed) to the listener.
 */
public interface FeedChainStep {
    void load(FeedRequest request, FeedConfig config, FeedCounter options, Function1<Integer, Unit> listener)
            throws InterruptedException;
}
