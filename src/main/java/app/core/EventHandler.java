/*
 * Single-method handler that processes CrashlogData through a continuation callback.
 */
package app.core;

import kotlin.Unit;

public interface EventHandler {
    Object handle(CrashlogData crashlogData, ContinuationCallback2<? super Unit> continuationCallback2);

}
