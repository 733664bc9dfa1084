/*
 * Immutable wrapper around one Runnable, set once in the constructor.
 */
package app.core;

public final class RunnableHolder {

    public final Runnable runnable;

    public RunnableHolder(Runnable runnable) {
        this.runnable = runnable;
    }
}
