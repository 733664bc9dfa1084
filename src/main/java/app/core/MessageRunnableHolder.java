/*
 * Holds one final Runnable reference without running it. A null runnable is stored as given.
 */
package app.core;

/**
 * Carries a Runnable as a Message obj for the main dispatch handler.
 */
public final class MessageRunnableHolder {
    public final Runnable runnable;

    public MessageRunnableHolder(Runnable runnable) {
        this.runnable = runnable;
    }
}
