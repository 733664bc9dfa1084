/*
 * A Task whose run does nothing, for callers that need a Task instance without any action.
 */
package app.core;

public final class NoOpTask implements Task
{
    @Override
    public final void run() {

    }
}
