/*
 * Declares no members of its own and only extends ListenableFuture.
 */
package app.core;

public interface ValueFuture<V> extends ListenableFuture<V> {
}
