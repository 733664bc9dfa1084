/*
 * Runs a prepared HTTP request task by calling its start method when an executor runs it.
 */
package app.core;

public final class ExecuteRequestTask extends NetworkDelayedTask {
    public final HttpRequestTask request;

    public ExecuteRequestTask(HttpRequestTask request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.start();
    }
}
