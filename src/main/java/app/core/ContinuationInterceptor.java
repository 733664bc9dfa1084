/*
 * Context element that can wrap a continuation and must later be handed back the wrapper it
 * returned; `Key` looks it up in a context.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public interface ContinuationInterceptor extends CoroutineContext.Element {
    public static final InterceptorKey Key = InterceptorKey.INSTANCE;

    <T> ContinuationCallback2<T> interceptContinuation(ContinuationCallback2<? super T> continuationCallback2);

    void releaseInterceptedContinuation(ContinuationCallback2<?> continuationCallback2);
}
