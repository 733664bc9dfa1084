/*
 * Lifecycle contract for a task: start, cancel, finish callback, running status and result.
 */
package app.core;

public interface TaskRunner {
    boolean isRunning();

    Object getResult();

    void start();

    void cancel();

    void onFinish();
}
