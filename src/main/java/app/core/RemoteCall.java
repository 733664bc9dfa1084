/*
 * Generic callback interface that registers a listener from an ApiClient and a
 * TaskCompletionSource.
 */
package app.core;

public interface RemoteCall<T, U> {
    void registerListener(ApiClient client, TaskCompletionSource source);
}
