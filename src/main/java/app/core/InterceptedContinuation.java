/*
 * Continuation that asks its context's interceptor once for a wrapped form of itself and caches
 * the result in `intercepted`. On release it hands that wrapper back to the same interceptor and
 * replaces the cache with a released marker. When no context is given, it takes the completion's
 * context.
 */
package app.core;

import continuation.BaseContinuation;

import kotlin.coroutines.CoroutineContext;

public abstract class InterceptedContinuation extends BaseContinuation {
    public transient ContinuationCallback2<Object> intercepted;
    public final CoroutineContext _context;

    @Override
    public CoroutineContext getContext() {
        CoroutineContext coroutineContext = this._context;
        if (coroutineContext != null) {
            return coroutineContext;
        }
        return null;
    }

    public final ContinuationCallback2<Object> intercepted() {
        ContinuationCallback2<Object> continuation = this.intercepted;
        if (continuation == null) {
            ContinuationInterceptor interceptor = getContext().get(ContinuationInterceptor.Key);
            // With no interceptor, or when the interceptor returns null, the continuation stands
            // for itself; the result is cached so the interceptor is asked only once.
            if (interceptor == null || (continuation = interceptor.interceptContinuation(this)) == null) {
                continuation = this;
            }
            this.intercepted = continuation;
        }
        return continuation;
    }

    @Override
    public void releaseIntercepted() {
        ContinuationCallback2<Object> continuation = this.intercepted;
        // Only a wrapper produced by an interceptor goes back to it; a self reference or a
        // never-intercepted state needs no release.
        if (continuation != null && continuation != this) {
            getContext().get(ContinuationInterceptor.Key).releaseInterceptedContinuation(continuation);
        }
        // After release, `intercepted()` returns this marker instead of intercepting again,
        // because the cache is no longer null.
        this.intercepted = ReleasedContinuation.INSTANCE;
    }

    public InterceptedContinuation(ContinuationCallback2<Object> completion) {
        this(completion, completion != null ? completion.getContext() : null);
    }

    public InterceptedContinuation(ContinuationCallback2<Object> object, CoroutineContext routeManager) {
        super(object);
        this._context = routeManager;
    }
}
