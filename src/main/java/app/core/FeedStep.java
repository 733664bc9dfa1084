/*
 * The listener is the Java view of a Kotlin (Int) -> Unit callback; intercept may block and throws
 * InterruptedException when interrupted.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * First step of a feed refresh: may answer the request itself (true) so nothing is fetched.
 */
public interface FeedStep {
    boolean intercept(FeedRequest request, FeedConfig config, FeedCounter options, Function1<Integer, Unit> listener)
            throws InterruptedException;
}
