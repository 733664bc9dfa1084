/*
 * Contract for a resumable operation: it exposes its context, resumes with a value, attempts a
 * resume that returns a boolean, and takes a TimeoutHandle for cancellation.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public interface Continuation<R> {
    CoroutineContext getContext();

    void invokeOnCancellation(TimeoutHandle timeoutHandle);

    void resume(Object value);

    boolean tryResume(Object obj, Object obj2);
}
