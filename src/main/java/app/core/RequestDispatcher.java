/*
 * Wraps a call so that enqueue wraps its callback in one of three handlers given this dispatcher,
 * while execute, cancel, the state queries and request go straight to the delegate.
 */
package app.core;

import java.io.IOException;
import java.util.concurrent.Executor;

public final class RequestDispatcher<T> implements Call<T>, Collectible {
    public final Executor executor;
    public final Call<T> delegate;

    public RequestDispatcher(Executor executor, Call<T> delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public Response<T> execute() throws IOException {
        return delegate.execute();
    }

    @Override
    public void enqueue(final CallbackHandler<T> callback) {
        // Checks run in order, so a callback that is both a LoadCallback and a ReusableRequest
        // gets the listener wrapper.
        if (callback instanceof LoadCallback) {
            delegate.enqueue((CallbackHandler<T>) new DispatchingListener(this, callback));
        } else if (callback instanceof ReusableRequest) {
            delegate.enqueue(new ExecutorCallbackAdapter(this, callback));
        } else {
            delegate.enqueue(new DispatchingCallback(this, callback));
        }
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public Call<T> clone() {
        // The clone shares the executor but gets a fresh copy of the delegate call.
        return new RequestDispatcher<>(executor, delegate.clone());
    }

    @Override
    public RawRequest request() {
        return delegate.request();
    }

    @Override
    public void doCollect() {
        boolean var = delegate instanceof Collectible;
    }
}
