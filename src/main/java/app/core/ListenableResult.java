/*
 * Interface for an asynchronous result that can be read, closed, or checked for completion,
 * cancellation and error. It notifies observers on a given executor.
 */
package app.core;

import java.util.concurrent.Executor;

public interface ListenableResult<T> {

    void addListener(ResultObserver<T> listener, Executor executor);

    boolean close();

    T getResult();

    boolean isCancelled();

    Throwable getException();

    boolean isClosed();

    boolean isComplete();
}
