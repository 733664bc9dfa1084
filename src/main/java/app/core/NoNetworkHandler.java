/*
 * A one-method interface, so a lambda can implement it; the callback is a Kotlin function type
 * taking an Integer.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Takes over a refresh made offline (true when it served the page).
 */
public interface NoNetworkHandler {
    boolean handle(FeedRequest request, FeedConfig config, ImpressionTracker tracker, Function1<Integer, Unit> callback);
}
