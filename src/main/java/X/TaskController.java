/*
 * A volatile flag that only goes from true to false, so a stop cannot be undone.
 */
package X;

/** Runs the incentive tasks of the task center: running from its creation until stop(). */
public final class TaskController {
    private volatile boolean running = true;

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        running = false;
    }
}
