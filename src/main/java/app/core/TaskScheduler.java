/*
 * Contract for a scheduler that reports pending work and takes and returns an AttributionPass,
 * possibly blocking until interrupted.
 */
package app.core;

public interface TaskScheduler {
    boolean hasPending();

    AttributionPass schedule(AttributionPass via) throws InterruptedException;
}
