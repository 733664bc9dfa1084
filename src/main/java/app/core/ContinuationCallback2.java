/*
 * Minimal continuation that exposes its coroutine context and accepts a resume value.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public interface ContinuationCallback2<T> {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
