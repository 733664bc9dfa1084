/*
 * execute's default body always throws NullPointerException; only call is left for implementers.
 */
package app.core;

public interface DeferredTask {
    void call();

    default void execute() {
        throw new NullPointerException();
    }
}
