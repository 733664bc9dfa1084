package app.core;

/**
 * schedule declares InterruptedException, so implementations may block.
 */
public interface TaskScheduler {
    boolean hasPending();

    Task3 schedule(Task3 via) throws InterruptedException;
}
