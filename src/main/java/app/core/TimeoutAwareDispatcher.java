/*
 * Dispatcher base that hands every invokeOnTimeout request, unchanged, to DefaultDelay.INSTANCE
 * and returns the handle it gives back.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public abstract class TimeoutAwareDispatcher extends CoroutineDispatcher implements TimeoutHandler {
    @Override
    public TimeoutHandle invokeOnTimeout(final long timeout, final Runnable runnable, CoroutineContext coroutineContext) {
        return DefaultDelay.INSTANCE.invokeOnTimeout(timeout, runnable, coroutineContext);
    }
}
