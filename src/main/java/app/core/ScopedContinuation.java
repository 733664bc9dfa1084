/*
 * Continuation that always runs in the empty context; its constructor rejects a completion whose
 * context is not empty, while a null completion is allowed.
 */
package app.core;

import continuation.BaseContinuation;

import kotlin.coroutines.CoroutineContext;

public abstract class ScopedContinuation extends BaseContinuation {
    @Override
    public CoroutineContext getContext() {
        return EmptyContext.INSTANCE;
    }

    public ScopedContinuation(ContinuationCallback2<Object> completion) {
        super(completion);
        if (completion != null && completion.getContext() != EmptyContext.INSTANCE) {
            throw new IllegalArgumentException("");
        }
    }
}
