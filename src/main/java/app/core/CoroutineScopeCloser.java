/*
 * Wraps a coroutine context so that try-with-resources can end it: close cancels that context
 * through ContextValidator with a null cause.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineScopeCloser implements AutoCloseable, JobCoroutine {
    public final CoroutineContext context;

    public CoroutineScopeCloser(final CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public void close() {
        ContextValidator.cancel(context, null);
    }
}
