/*
 * A Future that also takes a Runnable listener and the Executor to run it.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {
    void addListener(Runnable runnable, Executor executor);
}
