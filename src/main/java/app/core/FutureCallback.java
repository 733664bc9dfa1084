/*
 * Receives either a future's result or the throwable it failed with.
 */
package app.core;

public interface FutureCallback<V> {
    void onFailure(Throwable t);

    void onSuccess(V result);
}
