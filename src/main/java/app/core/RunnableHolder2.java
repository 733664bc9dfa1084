package app.core;

/**
 * Carries a Runnable as a Message obj for the main dispatch handler.
 */
public final class RunnableHolder2 {
    public final Runnable runnable;

    public RunnableHolder2(Runnable runnable) {
        this.runnable = runnable;
    }
}
